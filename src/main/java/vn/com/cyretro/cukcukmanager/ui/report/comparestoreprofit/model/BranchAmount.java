/*
 * Holds one branch row that Gson fills from JSON, with each annotated field taking the value of
 * its named key, while cost is filled afterwards through its setter.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

import com.google.gson.annotations.SerializedName;

public class BranchAmount {
    @SerializedName("BranchName")
    private String branchName;

    @SerializedName("ProvinceOrCity")
    private String provinceOrCity;

    @SerializedName("District")
    private String district;

    @SerializedName("TotalAmount")
    private double totalAmount;

    /**
     * Has no annotation, so Gson's default naming would match a key named cost, and setCost is its
     * only writer here.
     */
    private double cost;

    public String getBranchName() {
        return branchName;
    }

    public String getProvinceOrCity() {
        return provinceOrCity;
    }

    public String getDistrict() {
        return district;
    }

    public double getCost() {
        return cost;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
