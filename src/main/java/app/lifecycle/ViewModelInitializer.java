/*
 * Pairs a view model class with the function that creates an instance of it from creation extras;
 * ViewModelFactory matches on the class and invokes the function.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> viewModelClass;
    private final Function1<CreationExtras, T> initializer;

    @SuppressWarnings("unchecked")
    public ViewModelInitializer(final Class<T> clazz, final Function1<? super CreationExtras, ? extends T> function) {
        super();
        this.viewModelClass = clazz;
        // The cast through wildcards stores the function with exact types. A function taking any
        // supertype of CreationExtras and returning a subtype of T fits how it is called.
        this.initializer = (Function1<CreationExtras, T>) (Function1<?, ?>) function;
    }

    public final Class<T> getViewModelClass() {
        return this.viewModelClass;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
