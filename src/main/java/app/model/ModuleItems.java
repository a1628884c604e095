/*
 * Pairs a nullable integer src with a nullable title string, with both fields readable and used
 * for equality, hashing and printing. The no-argument constructor passes mask 3 to the masked
 * constructor, so both fields begin null. Equal pairs always give equal hashes, because both
 * methods read the same fields.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleItems {
    private Integer src;
    private String tittle;

    public ModuleItems() {
        this(null, null, 3, null);
    }

    public ModuleItems(Integer src, String tittle) {
        this.src = src;
        this.tittle = tittle;
    }

    // Each bit set in mask replaces the matching argument with null
    public ModuleItems(Integer src, String tittle, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls src and bit 2 nulls tittle; other bits have no effect.
        this((mask & 1) != 0 ? null : src, (mask & 2) != 0 ? null : tittle);
    }

    public final Integer getSrc() {
        return this.src;
    }

    public final String getTittle() {
        return this.tittle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModuleItems)) {
            return false;
        } else {
            ModuleItems p = (ModuleItems)other;
            // src is compared first, and tittle only when src matches; nulls match nulls.
            if (!Intrinsics.areEqual(this.src, p.src)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.tittle, p.tittle);
            }
        }
    }

    public int hashCode() {
        Integer src = this.src;
        // For example, src 3 with a null tittle gives 3 * 31 + 0 = 93.
        int hash = (src == null ? 0 : src.hashCode()) * 31;
        String tittle = this.tittle;
        return hash + (tittle == null ? 0 : tittle.hashCode());
    }

    public String toString() {
        return "ModuleItems(src=" + this.src + ", tittle=" + this.tittle + ")";
    }
}
