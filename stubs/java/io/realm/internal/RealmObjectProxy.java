// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by the proxy subclasses Realm generates for managed objects; none exist here.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    /**
     * An entry of the cache used while copying objects out of a Realm. Only its type is used.
     */
    class CacheData<E extends RealmModel> {
    }
}
