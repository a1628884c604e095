/*
 * Holds one branch's row in a store-chain business report: address, id, name, and cost, profit and
 * revenue amounts. The SerializedName annotations tell Gson which JSON key fills each field, so a
 * Java name can differ from its key; for example, the key BranchId fills branchId.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class StoreChainBusinessReport {
    @SerializedName("Address")
    String branchAddress;
    @SerializedName("BranchId")
    String branchId;
    @SerializedName("BranchName")
    String branchName;
    /**
     * The amounts are doubles that stay 0.0 when their key is absent. Nothing here computes profit
     * from revenue and cost; each value is taken as given.
     */
    @SerializedName("CostAmount")
    double costAmount;
    @SerializedName("ProfitAmount")
    double profitAmount;
    @SerializedName("RevenueAmount")
    double revenueAmount;

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public double getRevenueAmount() {
        return revenueAmount;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setRevenueAmount(double revenueAmount) {
        this.revenueAmount = revenueAmount;
    }
}
