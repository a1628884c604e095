/*
 * Span supplier that returns 0 for every item, whatever the total span count.
 */
package multitype;

final class ZeroSupplier<T> implements Supplier<T> {
    @Override
    public int getSpanSize(int totalSpanSize, T item) {
        return 0;
    }
}
