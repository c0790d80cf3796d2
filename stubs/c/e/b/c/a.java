// Adapter: merged short-name statics (Koin view model getter, kotlin lazy, coroutine launch, Result check), hand on to the real classes
package c.e.b.c;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

public final class a {
    private a() {
    }

    // View model of class clazz held by the owner's ViewModelStore, built by the Koin definition
    public static <T extends ViewModel> T U(Fragment fragment, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends ViewModelStoreOwner> owner, Function0<? extends ParametersHolder> parameters) {
        return GetViewModelKt.resolveViewModel(clazz, owner.invoke().getViewModelStore(), null,
                CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), parameters);
    }

    public static <T> Lazy<T> h0(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    // launch with Kotlin default arguments: mask bit 1 = default context, bit 2 = default start
    public static Job f0(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
            int mask, Object marker) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    public static void G0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
