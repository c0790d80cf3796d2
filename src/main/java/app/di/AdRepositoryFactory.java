package app.di;

import android.content.Context;

import app.ads.nativead.TinyDB;
import app.data.db.DownloadDao;
import app.repository.AdRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class AdRepositoryFactory extends k_2 implements p {
    public static final AdRepositoryFactory INSTANCE = new AdRepositoryFactory();
    public AdRepositoryFactory() {
        super(2);
    }

    @Override
    public Object h(Object receiver, Object it) {
        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");

        // All five dependencies come from the same scope, in the order of the constructor's
        // parameters.
        Object tinyDb = scope.b(k.p.b.p.a(TinyDB.class),
                null, null);
        Object analytics = scope
                .b(k.p.b.p.a(FirebaseAnalytics.class), null, null);
        Object roomDao = scope.b(k.p.b.p.a(DownloadDao.class), null, null);
        Object context = scope.b(k.p.b.p.a(Context.class), null, null);
        Object remoteConfig = scope.b(k.p.b.p.a(c.e.d.v.k_2.class), null, null);

        // The casts follow AdRepository's parameter order; a binding of the wrong type fails here
        // with ClassCastException.
        return new AdRepository((TinyDB) tinyDb, (FirebaseAnalytics) analytics, (DownloadDao) roomDao, (Context) context, (c.e.d.v.k_2) remoteConfig);
    }
}
