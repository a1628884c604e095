/*
 * Holds one e_2 source in a final field set by the constructor.
 */
package app.rx.internal;

import d2.b_2;
import d2.e_2;

public final class SingleSourceWrapper extends b_2 {
    final e_2 source;

    public SingleSourceWrapper(e_2 source) {
        this.source = source;
    }
}
