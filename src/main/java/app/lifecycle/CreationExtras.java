/*
 * Defines a keyed bag of extra values used when creating view models. Entries live in an
 * insertion-ordered map, and each subclass decides how get reads them.
 */
package app.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    private final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public final Map<Key<?>, Object> getMap() {
        return this.map;
    }

    public abstract <T> T get(final Key<T> key);

    /**
     * Shared singleton with a private constructor; get always returns null, whatever the key.
     */
    public static final class EmptyExtras extends CreationExtras {
        public static final CreationExtras.EmptyExtras EMPTY;

        static {
            EMPTY = new CreationExtras.EmptyExtras();
        }

        private EmptyExtras() {
        }

        @Override
        public <T> T get(final Key<T> key) {
            return null;
        }
    }

    public interface Key<T> {
    }
}
