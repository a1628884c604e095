// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

/**
 * Marks a class as a Realm model.
 */
public interface RealmModel {
}
