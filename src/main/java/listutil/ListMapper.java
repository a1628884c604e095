package listutil;

/**
 * Turns an item of a list into another value for ListUtils.map.
 */
public interface ListMapper<I, O> {
    O map(I input);
}
