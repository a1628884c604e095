/*
 * Joins Supplier and ValueProvider under a single get method returning V.
 */
package app.util.value;

import functions.ValueProvider;

public interface ValueSupplier<V> extends Supplier<V>, ValueProvider<V> {
    V get();
}
