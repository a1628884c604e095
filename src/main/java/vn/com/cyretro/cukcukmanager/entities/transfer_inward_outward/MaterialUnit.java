/*
 * Holds one unit's identifier, display name and inactive flag through plain accessors with no
 * checks. Unlike Stock, Inactive has no default and stays null until set.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class MaterialUnit {
    private Boolean Inactive;
    private String UnitID;
    private String UnitName;

    public final Boolean getInactive() {
        return this.Inactive;
    }

    public final String getUnitID() {
        return this.UnitID;
    }

    public final String getUnitName() {
        return this.UnitName;
    }

    public final void setInactive(Boolean inactive) {
        this.Inactive = inactive;
    }

    public final void setUnitID(String unitID) {
        this.UnitID = unitID;
    }

    public final void setUnitName(String unitName) {
        this.UnitName = unitName;
    }
}
