/*
 * Request parameters for fetching one page of notifications, serialized by Gson under the key in
 * each annotation. Callers fill it through the setters or, for the public fields, by assigning
 * them directly.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

public class NotificationListParam {
    //ID chi nhánh
    @SerializedName("BranchId")
    public String branchId ;
    //Mã công ty
    @SerializedName("CompanyCode")
    public String companyCode ;
    //Phiên bản front-end
    @SerializedName("FEVersion")
    public String feVersion;
    //Trang cần get dữ liệu
    @SerializedName("Page")
    private int page ;
    //Số bản ghi muốn get trong một trang
    @SerializedName("PageSize")
    private int pageSize;
    //Token phân trang
    @SerializedName("TokenPage")
    public String tokenPage;

    public String getBranchId() {
        return branchId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getFeVersion() {
        return feVersion;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTokenPage() {
        return tokenPage;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setFeVersion(String feVersion) {
        this.feVersion = feVersion;
    }

    /**
     * page and pageSize are private primitives, reachable only through these accessors, and if
     * left unset they serialize as 0 rather than being left out of the request.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * tokenPage is public like branchId, companyCode and feVersion, so it can also be assigned
     * without this setter, and both routes write the same field.
     */
    public void setTokenPage(String tokenPage) {
        this.tokenPage = tokenPage;
    }
}
