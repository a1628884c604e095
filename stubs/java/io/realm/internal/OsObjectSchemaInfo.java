// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm.internal;

/**
 * The schema of one model class. Only its type is used.
 */
public class OsObjectSchemaInfo {
}
