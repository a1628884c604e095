/*
 * Holds one store's figures: the store object, a name, and revenue and profit amounts, all set
 * through setters and carried without Gson annotations.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

public class StoreProfit {
    private AreaGroup store;
    private String name;
    private double revenue;
    /**
     * Set independently of revenue, because this class does not derive one from the other.
     */
    private double profit;

    public AreaGroup getStore() {
        return store;
    }

    public String getName() {
        return name;
    }

    public double getProfit() {
        return profit;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setStore(AreaGroup store) {
        this.store = store;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
