/*
 * Holds a single name and amount pair, the element type of the child list kept by
 * ActTodayItemDetailInfo.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class ActTodayItemDetailInfoChild {
    private double amount;
    private String itemDetailName;

    /**
     * The parameters come name first, then amount, the same order the parent constructor uses for
     * its own pair.
     */
    public ActTodayItemDetailInfoChild(String itemDetailName, double amount) {
        this.itemDetailName = itemDetailName;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
    }
}
