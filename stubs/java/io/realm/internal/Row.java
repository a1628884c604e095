// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

/**
 * A row of a table. Only its type is used.
 */
public interface Row {
}
