// Stand-in for Realm (io.realm), type-only, written for this project; not the library's code.
package io.realm;

/**
 * Base of the app's Realm models. It has no fields, so it adds nothing to what Gson reads or writes.
 */
public abstract class RealmObject implements RealmModel {
}
