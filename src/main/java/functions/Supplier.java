package functions;


/**
 * A supplier of values.
 *
 * @param <R> the return type
 */
public interface Supplier<R> extends kotlin.Function<R> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    R get();

}
