/*
 * Gives the number of grid spans an item takes out of totalSpanSize.
 */
package multitype;

public interface Supplier<T> {
    int getSpanSize(int totalSpanSize, T item);
}
