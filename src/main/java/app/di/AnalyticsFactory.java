package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class AnalyticsFactory extends k_2 implements p {
    public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();
    public AnalyticsFactory() {
        super(2);
    }

    @Override
    public Object h(Object receiver, Object it) {
        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");
        j_2.f(scope, "$this$androidContext");
        Context context;
        try {
            context = (Context) scope.b(k.p.b.p.a(Context.class), null, null);
        } catch (Exception e) {
            // Any lookup failure becomes one error that points to androidContext() in the Koin
            // setup.
            throw sneakyThrow(new org.koin.android.error.MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
        }

        return FirebaseAnalytics.getInstance(context);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so thrown leaves unchanged; the return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
