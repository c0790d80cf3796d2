/*
 * Koin factory lambda that builds an AdRepository from five dependencies taken from the calling
 * Scope. invoke casts its two arguments to Scope and ParametersHolder and checks both for null. It
 * then looks up each dependency by its Kotlin class and passes them in constructor order. Every
 * lookup passes no qualifier and no parameters, so each type must be bound unqualified, and the
 * parameters holder is otherwise unused.
 */
package app.di;

import android.content.Context;

import app.ads.nativead.TinyDB;
import app.data.db.DownloadDao;
import app.repository.AdRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AdRepositoryFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final AdRepositoryFactory INSTANCE = new AdRepositoryFactory();
    public AdRepositoryFactory() {
        // Arity 2 given to Lambda matches the two arguments of Function2.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object tinyDb = scope.get(Reflection.getOrCreateKotlinClass(TinyDB.class),
                null, null);
        Object analytics = scope
                .get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
        Object roomDao = scope.get(Reflection.getOrCreateKotlinClass(DownloadDao.class), null, null);
        Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Object remoteConfig = scope.get(Reflection.getOrCreateKotlinClass(c.e.d.v.k_2.class), null, null);

        // If any lookup fails, scope.get throws before this line and no repository is built; a
        // binding that yields another type fails in these casts with ClassCastException.
        return new AdRepository((TinyDB) tinyDb, (FirebaseAnalytics) analytics, (DownloadDao) roomDao, (Context) context, (c.e.d.v.k_2) remoteConfig);
    }
}
