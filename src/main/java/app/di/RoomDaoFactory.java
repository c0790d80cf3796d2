package app.di;

import android.content.Context;

import app.data.db.DownloadDao;

import com.example.facbookvideodownloader.appdatabase.AppDatadb;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class RoomDaoFactory extends k_2 implements p {
    public static final RoomDaoFactory INSTANCE = new RoomDaoFactory();


    @Override
    public Object h(Object receiver, Object it) {

        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");
        Context context = (Context) scope.b(k.p.b.p.a(Context.class), null, null);
        j_2.f(context, "context");
        // Build the database once and cache its DAO
        if (AppDatadb.Companion.dao == null) {
            j_2.f(context, "context");
            // The file name decides which database file is opened.
            g.v.h_2.a builder = g.u.a.A(context, AppDatadb.class,
                    "facebookdownloader.db");
            builder.h = true;
            builder.i = false;
            builder.j = true;
            g.v.h_2 database = builder.b();
            j_2.b(database, "Room.databaseBuilder(\n  \u2026uctiveMigration().build()");
            AppDatadb.Companion.dao = ((AppDatadb) database).downloadDao();
        }
        // The cached field is read again here, so later calls reuse the first DAO and ignore their
        // own context.
        DownloadDao downloadDao = AppDatadb.Companion.dao;
        if (downloadDao != null) {
            return downloadDao;
        }
        // Reached only if downloadDao() returned null; throw null raises a NullPointerException if
        // j_2.i() returns.
        j_2.i();
        throw null;

    }

    public RoomDaoFactory() {
        super(2);
    }
}
