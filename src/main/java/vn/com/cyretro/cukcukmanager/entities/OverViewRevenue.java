/*
 * Holds a set of branch IDs packed into one semicolon-separated string, plus a time and a version
 * number, with three ways to build it.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

public class OverViewRevenue {
    private String ListBranchID;
    private Date Time;
    private int Version;

    public OverViewRevenue(String listBranchID, Date time, int version) {
        this.ListBranchID = listBranchID;
        this.Time = time;
        this.Version = version;
    }

    /**
     * Starts with a leading ";" and appends each non-empty branch ID followed by ";". Branches A
     * and B give ";A;B;" and an empty list gives ";". The time is set to now and the version to 1.
     */
    public OverViewRevenue(List<Branch> branchList){
        this.ListBranchID = ";";
        for(Branch branch : branchList){
            if(!TextUtils.isEmpty(branch.getBranchID())){
                this.ListBranchID = this.ListBranchID.concat(branch.getBranchID()).concat(";");
            }
        }
        this.Time = new Date();
        this.Version = 1;
    }

    /**
     * Unlike the branch-list constructor, this one starts from "". IDs A and B give "A;B;" and an
     * empty list gives "". Null or empty IDs are skipped by TextUtils.isEmpty.
     */
    public OverViewRevenue(List<String> listBranchID, Date time, int version) {
        this.ListBranchID = "";
        for(String branchID : listBranchID){
            if(!TextUtils.isEmpty(branchID)){
                this.ListBranchID = this.ListBranchID.concat(branchID).concat(";");
            }
        }
        this.Time = time;
        this.Version = version;
    }

    public String getListBranchID() {
        return ListBranchID;
    }

    public Date getTime() {
        return Time;
    }

    public int getVersion() {
        return Version;
    }

    public void setListBranchID(String listBranchID) {
        ListBranchID = listBranchID;
    }

    public void setTime(Date time) {
        Time = time;
    }

    public void setVersion(int version) {
        Version = version;
    }

}
