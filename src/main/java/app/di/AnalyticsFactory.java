/*
 * Koin factory lambda that returns the FirebaseAnalytics instance for the Context bound in the
 * calling Scope. invoke null-checks its arguments and looks up Context. Any exception from that
 * lookup becomes a MissingAndroidContextException, so a setup without androidContext() fails with
 * that message instead of the lookup's own error.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AnalyticsFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();
    public AnalyticsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Intrinsics.checkNotNullParameter(scope, "$this$androidContext");
        Context context;
        try {
            context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        } catch (Exception e) {
            // sneakyThrow never returns; the throw in front of it ends this branch, so context is
            // definitely assigned on the path below.
            throw sneakyThrow(new org.koin.android.error.MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
        }

        // getInstance returns the app-wide analytics instance for this context.
        return FirebaseAnalytics.getInstance(context);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original Throwable is thrown
        // unchanged without a throws clause on the caller.
        throw (T) thrown;
    }
}
