/*
 * Koin factory lambda that returns the DownloadDao cached in AppDatadb.Companion.dao. The first
 * call that finds that field null builds the Room database file facebookdownloader.db and stores
 * its DAO there. Later calls return the cached DAO, so every resolution shares one database. The
 * Context comes from the scope and only matters for that first build.
 */
package app.di;

import android.content.Context;

import app.data.db.DownloadDao;

import com.example.facbookvideodownloader.appdatabase.AppDatadb;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class RoomDaoFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final RoomDaoFactory INSTANCE = new RoomDaoFactory();


    @Override
    public Object invoke(Object receiver, Object it) {

        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Context is looked up on every call, even when the DAO is already cached.
        Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Build the database once and cache its DAO
        if (AppDatadb.Companion.dao == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            g.v.h_2.a builder = g.u.a.A(context, AppDatadb.class,
                    "facebookdownloader.db");
            builder.h = true;
            builder.i = false;
            builder.j = true;
            g.v.h_2 database = builder.b();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(\n  \u2026uctiveMigration().build()");
            // Only the DAO is cached; the cast assumes the built database is an AppDatadb.
            AppDatadb.Companion.dao = ((AppDatadb) database).downloadDao();
        }
        // Read back from the static field, so a DAO left null falls through to the throwNpe path
        // below.
        DownloadDao downloadDao = AppDatadb.Companion.dao;
        if (downloadDao != null) {
            return downloadDao;
        }
        // Reached only if downloadDao() returned null; throw null raises a NullPointerException if
        // Intrinsics.throwNpe() returns.
        Intrinsics.throwNpe();
        throw null;

    }

    public RoomDaoFactory() {
        super(2);
    }
}
