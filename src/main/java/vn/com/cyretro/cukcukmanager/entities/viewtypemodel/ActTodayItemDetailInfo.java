/*
 * Holds one named amount together with a list of child rows, each with its own name and amount, so
 * a single entry can carry a breakdown beneath it.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

import java.util.List;

public class ActTodayItemDetailInfo {
    private double amount;
    private String itemDetailName;
    /**
     * The list passed in is stored by reference, so later changes the caller makes to it show here
     * too. Nothing in this class sums the children or checks them against amount.
     */
    private List<ActTodayItemDetailInfoChild> itemDetailInfoChildList;

    public ActTodayItemDetailInfo(String itemDetailName, double amount, List<ActTodayItemDetailInfoChild> itemDetailInfoChildList) {
        this.itemDetailName = itemDetailName;
        this.amount = amount;
        this.itemDetailInfoChildList = itemDetailInfoChildList;
    }

    public double getAmount() {
        return amount;
    }

    public List<ActTodayItemDetailInfoChild> getItemDetailInfoChildList() {
        return itemDetailInfoChildList;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setItemDetailInfoChildList(List<ActTodayItemDetailInfoChild> itemDetailInfoChildList) {
        this.itemDetailInfoChildList = itemDetailInfoChildList;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
    }
}
