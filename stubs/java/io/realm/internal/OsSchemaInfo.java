// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

/**
 * The schema of a whole Realm. Only its type is used.
 */
public class OsSchemaInfo {
}
