/*
 * Wraps an arbitrary object as a cache key: equality and hash come from the wrapped object, and a
 * feeds the digest with the object's toString text, encoded with f_2.a.
 */
package app.cachekey;

import java.security.MessageDigest;

import app.cache.j_2;

import u0.f_2;

public final class ObjectKey implements f_2 {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = j_2.d(object);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Two keys whose objects print the same text add identical bytes to the digest, even when
        // equals would call them different.
        messageDigest.update(this.object.toString().getBytes(f_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
