/*
 * Holds a nullable project ID and key as one value, with equals, hashCode and toString derived
 * from both fields. The no-argument constructor sends mask 3 through the masked constructor, so
 * both fields start null. Equal objects give equal hashes, because both methods read the same two
 * fields.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeVoucherParam {
    private Integer projectID;
    private String misaidKey;

    public ExchangeVoucherParam() {
        this(null, null, 3, null);
    }

    public ExchangeVoucherParam(Integer projectID, String misaidKey) {
        this.projectID = projectID;
        this.misaidKey = misaidKey;
    }

    // Each bit set in mask replaces the matching argument with null
    public ExchangeVoucherParam(Integer projectID, String misaidKey, int mask, DefaultConstructorMarker marker) {
        // Mask 1 clears projectID only, mask 2 clears misaidKey only, and mask 3 clears both.
        this((mask & 1) != 0 ? null : projectID, (mask & 2) != 0 ? null : misaidKey);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExchangeVoucherParam)) {
            return false;
        } else {
            ExchangeVoucherParam p = (ExchangeVoucherParam)other;
            // projectID is compared first; a mismatch there returns without reading misaidKey.
            if (!Intrinsics.areEqual(this.projectID, p.projectID)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.misaidKey, p.misaidKey);
            }
        }
    }

    public int hashCode() {
        Integer projectID = this.projectID;
        // For example, projectID 2 and a null misaidKey hash to 2 * 31 + 0 = 62.
        int hash = (projectID == null ? 0 : projectID.hashCode()) * 31;
        String misaidKey = this.misaidKey;
        return hash + (misaidKey == null ? 0 : misaidKey.hashCode());
    }

    public String toString() {
        return "ExchangeVoucherParam(projectID=" + this.projectID + ", misaidKey=" + this.misaidKey + ")";
    }
}
