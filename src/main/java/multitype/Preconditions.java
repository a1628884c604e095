/*
 * Null check that throws a bare NullPointerException, or returns its argument so it can be used
 * inline.
 */
package multitype;

public final class Preconditions {
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }
}
