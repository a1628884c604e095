/*
 * Wraps an iterator so its elements can be read but remove() throws. Iterators that already
 * implement IteratorMarker are returned as they are. SafeIterator is one of those, so wrapping
 * twice adds no second layer.
 */
package app.util.iter;

import java.util.Iterator;

import markers.IteratorMarker;

public final class SafeIterator<E> implements Iterator<E>, IteratorMarker {
    public static <E> Iterator<E> wrap(Iterator<? extends E> iterator) {
        // A null iterator is rejected here, at wrap time, not on the first hasNext.
        if (iterator == null) {
            throw new NullPointerException("Iterator must not be null");
        }

        if (iterator instanceof IteratorMarker) {
            @SuppressWarnings("unchecked")
            Iterator<E> result = (Iterator<E>) iterator;
            return result;
        }

        return new SafeIterator<E>(iterator);
    }

    private final Iterator<? extends E> delegate;

    private SafeIterator(Iterator<? extends E> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public E next() {
        return delegate.next();
    }

    /**
     * @throws UnsupportedOperationException always
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() is not supported");
    }
}
