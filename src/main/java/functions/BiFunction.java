package functions;

import core.BaseFunction;

/**
 * A function that accepts two arguments and produces a result.
 *
 * @param <P1> the first parameter type
 * @param <P2> the second parameter type
 * @param <R> the return type
 */
public interface BiFunction<P1, P2, R> extends BaseFunction<R> {

    /**
     * Calls the function with the required arguments and returns a value.
     *
     * @param p1 the first parameter value
     * @param p2 the second parameter value
     * @return the result
     */
    R apply(P1 p1, P2 p2);

}
