/*
 * Holds a list of Branch objects. The list is null until setListBranch is called, and the getter
 * returns that same list reference.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

import java.util.ArrayList;

import vn.com.cyretro.cukcukmanager.entities.Branch;

public class CommonInfo {
    private ArrayList<Branch> ListBranch;

    public ArrayList<Branch> getListBranch() {
        return ListBranch;
    }

    public void setListBranch(ArrayList<Branch> listBranch) {
        ListBranch = listBranch;
    }
}
