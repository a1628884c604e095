/*
 * Contract for registering item classes with a binder and a span supplier, and reading them back
 * by the index that getIndex returns.
 */
package multitype;

/** @noinspection unused*/
public interface TypeRegistry {
    boolean unregister(Class<?> clazz);

    Supplier<?> getSupplier(int index);

    BaseRecyclerAdapter<?, ?> getAdapter(int index);

    <T> void register(Class<? extends T> clazz, BaseRecyclerAdapter<T, ?> adapter, Supplier<T> supplier);

    int getIndex(Class<?> clazz);
}
