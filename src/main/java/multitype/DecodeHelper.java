/*
 * Maps item classes to a binder and a span supplier using three parallel lists, where one index
 * refers to the same registration in all three. register appends to every list, getIndex finds a
 * class's slot, and getAdapter and getSupplier read that slot. unregister removes every slot for a
 * class from all three lists at once.
 */
package multitype;

import java.util.ArrayList;
import java.util.List;

public class DecodeHelper implements TypeRegistry {
    /**
     * All three lists must keep the same length and order; each add and remove touches every list.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseRecyclerAdapter<?, ?>> adapters = new ArrayList<>();
    private final List<Supplier<?>> suppliers = new ArrayList<>();

    @Override
    public boolean unregister(Class<?> clazz) {
        Preconditions.requireNonNull(clazz);
        boolean anyRemoved = false;
        int index;
        // Loops because register accepts duplicates, so every entry for the class is removed, not
        // just the first.
        while ((index = this.classes.indexOf(clazz)) != -1) {
            this.classes.remove(index);
            this.adapters.remove(index);
            this.suppliers.remove(index);
            anyRemoved = true;
        }
        return anyRemoved;
    }

    @Override
    public Supplier<?> getSupplier(int index) {
        return this.suppliers.get(index);
    }

    @Override
    public BaseRecyclerAdapter<?, ?> getAdapter(int index) {
        return this.adapters.get(index);
    }

    @Override
    public <T> void register(Class<? extends T> clazz, BaseRecyclerAdapter<T, ?> adapter, Supplier<T> supplier) {
        Preconditions.requireNonNull(clazz);
        Preconditions.requireNonNull(adapter);
        Preconditions.requireNonNull(supplier);
        // Duplicates are not rejected; a second registration is appended, but the exact-match
        // lookup returns the first.
        this.classes.add(clazz);
        this.adapters.add(adapter);
        this.suppliers.add(supplier);
    }

    @Override
    public int getIndex(Class<?> clazz) {
        Preconditions.requireNonNull(clazz);
        int index;
        if ((index = this.classes.indexOf(clazz)) != -1) {
            return index;
        }
        // Fallback to the first registered supertype, in registration order. Example: with Object
        // at 0 and String at 1, String gives 1 by exact match and StringBuilder gives 0; with only
        // String registered, Integer gives -1.
        for (int i = 0; i < this.classes.size(); i++) {
            Class<?> registered = this.classes.get(i);
            if (registered.isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
