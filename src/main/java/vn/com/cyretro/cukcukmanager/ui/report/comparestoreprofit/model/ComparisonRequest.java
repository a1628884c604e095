/*
 * Collects the inputs of one store comparison as a mutable bean: settings, a mode number, a store
 * list, from and to locations, and start and end dates. Every field stays null or zero until its
 * setter runs, and nothing here checks that the dates are ordered or that the list is non-empty.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

public class ComparisonRequest {
    private SettingsItem settingsItem;
    /**
     * A plain int with no named values here, and it stays 0 if setCompareMode is never called.
     */
    private int compareMode;
    private List<AreaGroup> storeList;
    private Location2 fromLocation;
    private Location2 toLocation;
    private Date startDate;
    private Date endDate;

    public List<AreaGroup> getStoreList() {
        return storeList;
    }

    public Location2 getFromLocation() {
        return fromLocation;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Location2 getToLocation() {
        return toLocation;
    }

    public int getCompareMode() {
        return compareMode;
    }

    public SettingsItem getSettingsItem() {
        return settingsItem;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show through
     * getStoreList.
     */
    public void setStoreList(List<AreaGroup> storeList) {
        this.storeList = storeList;
    }

    public void setFromLocation(Location2 fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setToLocation(Location2 toLocation) {
        this.toLocation = toLocation;
    }

    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
    }

    public void setSettingsItem(SettingsItem settingsItem) {
        this.settingsItem = settingsItem;
    }
}
