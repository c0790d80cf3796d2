package app.di;

import android.content.Context;

import app.ads.nativead.TinyDB;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class TinyDbFactory extends k_2 implements p {
    public static final TinyDbFactory INSTANCE = new TinyDbFactory();


    @Override
    public Object h(Object receiver, Object it) {

        // Both casts throw ClassCastException if h is called with other argument types.
        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");
        // A new TinyDB is constructed on every call of h.
        return new TinyDB((Context) scope.b(k.p.b.p.a(Context.class), null, null));
    }

    public TinyDbFactory() {
        super(2);
    }
}
