package app.di;

import c.e.d.m.i_2;

import java.util.Objects;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class CrashlyticsFactory extends k_2 implements p {
    public static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();
    public CrashlyticsFactory() {
        super(2);
    }

    @Override
    public Object h(Object receiver, Object it) {
        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");

        c.e.d.g_2 firebaseApp = c.e.d.g_2.b();
        // Same order as in RemoteConfigInitializer: a() runs before d is read.
        firebaseApp.a();
        i_2 crashlytics = firebaseApp.d.a(i_2.class);
        // Fails with a NullPointerException that names the component when none is found.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

}
