package app.di;

import android.content.Context;

import app.ads.nativead.TinyDB;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class TinyDbFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final TinyDbFactory INSTANCE = new TinyDbFactory();


    @Override
    public Object invoke(Object receiver, Object it) {

        // Both casts throw ClassCastException if invoke is called with other argument types.
        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // A new TinyDB is constructed on every call of invoke.
        return new TinyDB((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }

    public TinyDbFactory() {
        super(2);
    }
}
