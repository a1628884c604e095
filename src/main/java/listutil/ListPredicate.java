package listutil;

/**
 * Decides whether an item of a list is kept by ListUtils.
 */
public interface ListPredicate<T> {
    boolean test(T item);
}
