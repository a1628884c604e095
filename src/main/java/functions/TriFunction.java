package functions;

import core.BaseFunction;

/**
 * A function that accepts three arguments and produces a result.
 *
 * @param <P1> the first parameter type
 * @param <P2> the second parameter type
 * @param <P3> the third parameter type
 * @param <R> the return type
 */
public interface TriFunction<P1, P2, P3, R> extends BaseFunction<R> {

    /**
     * Calls the function with the required arguments and returns a value.
     *
     * @param p1 the first parameter value
     * @param p2 the second parameter value
     * @param p3 the third parameter value
     * @return the result
     */
    R apply(P1 p1, P2 p2, P3 p3);

}
