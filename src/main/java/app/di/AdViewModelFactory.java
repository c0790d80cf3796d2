package app.di;

import android.content.Context;

import app.repository.AdRepository;
import app.ui.main.MainViewModel;

import k.p.a.p;
import k.p.b.j_2;
import k.p.b.k_2;

public final class AdViewModelFactory extends k_2 implements p {
    public static final AdViewModelFactory INSTANCE = new AdViewModelFactory();
    public AdViewModelFactory() {
        super(2);
    }

    @Override
    public Object h(Object receiver, Object it) {

        l.a.c.o.a scope = new l.a.c.o.a((org.koin.core.scope.Scope) receiver);
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        j_2.f(scope, "$receiver");
        j_2.f(parametersHolder, "it");

        // Both are looked up in the same scope.
        Object repository = scope.b(k.p.b.p.a(AdRepository.class),
                null, null);
        Object context = scope.b(k.p.b.p.a(Context.class), null, null);

        // A new MainViewModel on every call, built from whatever AdRepository the scope returns.
        return new MainViewModel((AdRepository) repository, (Context) context);

    }
}
