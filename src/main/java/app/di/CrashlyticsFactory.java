/*
 * Koin factory lambda that ignores the Scope after null-checking its arguments. It takes the
 * object from c.e.d.g_2.b(), calls its a() method, and asks that object's field d for an i_2
 * instance. A null result ends in a NullPointerException with the message given to requireNonNull.
 */
package app.di;

import c.e.d.m.i_2;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

public final class CrashlyticsFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();
    public CrashlyticsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        c.e.d.g_2 firebaseApp = c.e.d.g_2.b();
        firebaseApp.a();
        i_2 crashlytics = firebaseApp.d.a(i_2.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

}
