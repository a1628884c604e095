package functions;

import core.BaseFunction;

/**
 * A supplier of values.
 *
 * @param <R> the return type
 */
public interface Supplier<R> extends BaseFunction<R> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    R get();

}
