/*
 * Koin factory lambda that builds a MainViewModel from the AdRepository and Context found in the
 * calling Scope. invoke casts and null-checks its Scope and ParametersHolder arguments, resolves
 * both dependencies without qualifier, and passes them to the constructor.
 */
package app.di;

import android.content.Context;

import app.repository.AdRepository;
import app.ui.main.MainViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

public final class AdViewModelFactory extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final AdViewModelFactory INSTANCE = new AdViewModelFactory();
    public AdViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {

        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        Object repository = scope.get(Reflection.getOrCreateKotlinClass(AdRepository.class),
                null, null);
        Object context = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);

        // Casts throw ClassCastException if either binding yields another type.
        return new MainViewModel((AdRepository) repository, (Context) context);

    }
}
