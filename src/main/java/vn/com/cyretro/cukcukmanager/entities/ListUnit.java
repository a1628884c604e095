package vn.com.cyretro.cukcukmanager.entities;

/**
 * A unit to filter the returned-item report by: id and name.
 */
public class ListUnit {
    private String UnitID;
    private String UnitName;

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
