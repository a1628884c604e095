package functions;

/**
 * A function that accepts one argument and produces a result.
 *
 * @param <P1> the first parameter type
 * @param <R> the return type
 */
public interface Function<P1, R> extends kotlin.Function<R> {

    /**
     * Calls the function with the required argument and returns a value.
     *
     * @param p1 the first parameter value
     * @return the result
     */
    R apply(P1 p1);

}
