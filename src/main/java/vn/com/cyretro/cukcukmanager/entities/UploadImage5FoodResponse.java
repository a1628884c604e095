/*
 * Holds a success flag, a total count and a list of UploadImageResult entries. Data is null until
 * set, and Total is stored apart from the list with no check that it matches the list's size.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class UploadImage5FoodResponse {

    private boolean Success;
    private int Total;
    private List<UploadImageResult> Data;

    public List<UploadImageResult> getData() {
        return Data;
    }

    public void setData(List<UploadImageResult> Data) {
        this.Data = Data;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

}
