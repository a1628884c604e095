/*
 * Holds a branch ID and a from and to date as strings, which Gson reads and writes under the JSON
 * keys BranchID, FromDate and ToDate named by each SerializedName, whatever field naming policy
 * Gson is given.
 */
package vn.com.cyretro.cukcukmanager.entities.orderonline;

import com.google.gson.annotations.SerializedName;

public class GetListOrderOnlineHasConfirmParam {

    /**
     * Chi nhánh
     */
    @SerializedName("BranchID")
    private String BranchID;

    /**
     * Từ ngày
     */
    @SerializedName("FromDate")
    private String FromDate;

    /**
     * Đến ngày
     */
    @SerializedName("ToDate")
    private String ToDate;

    /**
     * Hàm tạo không tham số
     */
    public GetListOrderOnlineHasConfirmParam() {

    }

    /**
     * Hàm tạo có tham số
     */
    public GetListOrderOnlineHasConfirmParam(String branchID) {
        // Sets only the branch; FromDate and ToDate stay null until their setters run.
        BranchID = branchID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }
}
