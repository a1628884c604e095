/*
 * Maps a JSON response with a "Success" flag and a "Data" array onto a boolean and a list of
 * kitchen detail rows.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDataDetailQuantityInventoryItemFromKitchen {
    @SerializedName("Success")
    private boolean isSuccess;
    /**
     * Null when the response has no "Data" key, and a missing "Success" key leaves the flag false,
     * so callers check both before reading rows.
     */
    @SerializedName("Data")
    private List<QuantityInventoryItemFromKitchenDetail> quantityInventoryItemFromKitchenDetails;

    public List<QuantityInventoryItemFromKitchenDetail> getQuantityInventoryItemFromKitchenDetails() {
        return quantityInventoryItemFromKitchenDetails;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setQuantityInventoryItemFromKitchenDetails(List<QuantityInventoryItemFromKitchenDetail> quantityInventoryItemFromKitchenDetails) {
        this.quantityInventoryItemFromKitchenDetails = quantityInventoryItemFromKitchenDetails;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
