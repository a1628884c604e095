/*
 * Builds view models from a fixed set of initializers, each pairing a view model class with a
 * creating function. create scans every initializer and runs each one whose class equals the
 * requested class exactly, with no subclass matching. It returns the result, or throws when
 * nothing non-null was produced.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(final ViewModelInitializer<?>... array) {
        super();
        this.initializers = array;
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull final Class<T> clazz, @NotNull final CreationExtras creationExtras) {
        final ViewModelInitializer<?>[] initializers = this.initializers;
        ViewModel viewModel = null;
        // Every match is invoked. With initializers for A, B, A, a request for A runs both A
        // functions.
        for (int i = 0; i < initializers.length; ++i) {
            if (Objects.equals(initializers[i].getViewModelClass(), clazz)) {
                // the last initializer registered for the class decides the result
                final Object created = initializers[i].getInitializer().invoke(creationExtras);
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }
        if (viewModel != null) {
            return (T) viewModel;
        }
        // Reached when no class matches, when the array is empty, or when the final match returns
        // null.
        throw new IllegalArgumentException("No initializer set for given class " + clazz.getName());
    }
}
