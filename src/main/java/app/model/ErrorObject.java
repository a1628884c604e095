/*
 * Holds an optional error code and message, compared and hashed by value. The no-argument
 * constructor passes mask 3 to the masked constructor, so both fields start null.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorObject {
    private Integer code;
    private String message;

    public ErrorObject() {
        this(null, null, 3, null);
    }

    public ErrorObject(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    // Each bit set in mask replaces the matching argument with null
    public ErrorObject(Integer code, String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears code and bit 2 clears message; mask 3 clears both.
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : message);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorObject)) {
            return false;
        } else {
            ErrorObject p = (ErrorObject)other;
            // areEqual treats two nulls as equal, so two empty ErrorObjects are equal.
            if (!Intrinsics.areEqual(this.code, p.code)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, p.message);
            }
        }
    }

    public int hashCode() {
        Integer code = this.code;
        // For example, code 5 and a null message give 5 * 31 + 0 = 155.
        int hash = (code == null ? 0 : code.hashCode()) * 31;
        String message = this.message;
        return hash + (message == null ? 0 : message.hashCode());
    }

    public String toString() {
        return "ErrorObject(Code=" + this.code + ", Message=" + this.message + ")";
    }
}
