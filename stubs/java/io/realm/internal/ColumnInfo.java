// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

/**
 * Column indices of one model's table. Only its type is used.
 */
public abstract class ColumnInfo {
}
