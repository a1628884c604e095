/*
 * Pairs a source with an a_2 mapper in final fields; only the constructor is defined.
 */
package app.rx.internal;

import d2.b_2;
import d2.f_2;

import j2.a_2;

public final class MapWrapper extends b_2 {
    final f_2 source;
    final a_2 mapper;

    public MapWrapper(f_2 source, a_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }
}
