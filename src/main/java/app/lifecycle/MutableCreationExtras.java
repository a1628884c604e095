/*
 * Adds writes to the keyed extras: construction copies the given extras' entries once, then set
 * adds or replaces entries and get reads them.
 */
package app.lifecycle;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(CreationExtras.EmptyExtras.EMPTY);
    }

    public MutableCreationExtras(final CreationExtras creationExtras) {
        super();
        this.getMap().putAll(creationExtras.getMap());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(final Key<T> key) {
        // An absent key gives null; a value stored under a mismatched type fails with
        // ClassCastException where the caller uses it.
        return (T) this.getMap().get(key);
    }

    public final <T> void set(final Key<T> key, final T value) {
        this.getMap().put(key, value);
    }
}
