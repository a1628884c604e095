/*
 * Holds a save result made of a reference ID, an edit version, inward and outward reference IDs
 * and numbers, an int status and a list of CheckingLabel entries, each reached through a plain
 * getter and setter.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.CheckingLabel;

public class ResponseSaveINAudit {
    private String EditVersion;
    private String INInwardRefID;
    private String INInwardRefNo;
    /**
     * The outward fields differ in the case of W (INOutWardRefNo but INOutwardRefID); any
     * name-based mapping matches each spelling exactly, so renaming either one changes which key
     * fills it.
     */
    private String INOutWardRefNo;
    private String INOutwardRefID;
    /**
     * setListDetailID stores the caller's list itself, so later edits to that list show through
     * getListDetailID; the field stays null until it is set.
     */
    private List<CheckingLabel> listDetailID;
    private String RefID;
    private int Status;


    public String getEditVersion() {
        return EditVersion;
    }

    public String getINInwardRefID() {
        return INInwardRefID;
    }

    public String getINInwardRefNo() {
        return INInwardRefNo;
    }

    public String getINOutWardRefNo() {
        return INOutWardRefNo;
    }

    public String getINOutwardRefID() {
        return INOutwardRefID;
    }

    public List<CheckingLabel> getListDetailID() {
        return listDetailID;
    }

    public String getRefID() {
        return RefID;
    }

    public int getStatus() {
        return Status;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public void setINInwardRefID(String INInwardRefID) {
        this.INInwardRefID = INInwardRefID;
    }

    public void setINInwardRefNo(String INInwardRefNo) {
        this.INInwardRefNo = INInwardRefNo;
    }

    public void setINOutWardRefNo(String INOutWardRefNo) {
        this.INOutWardRefNo = INOutWardRefNo;
    }

    public void setINOutwardRefID(String INOutwardRefID) {
        this.INOutwardRefID = INOutwardRefID;
    }

    public void setListDetailID(List<CheckingLabel> listDetailID) {
        this.listDetailID = listDetailID;
    }

    public void setRefID(String refID) {
        RefID = refID;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
