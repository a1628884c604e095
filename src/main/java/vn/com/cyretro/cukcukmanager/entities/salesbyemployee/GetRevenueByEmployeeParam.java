/*
 * Bundles a branch ID and a from/to date range, kept as strings and set only by the constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public class GetRevenueByEmployeeParam {
    String BranchID;
    String FromDate;
    String ToDate;

    public GetRevenueByEmployeeParam(String branchID, String fromDate, String toDate) {
        BranchID = branchID;
        FromDate = fromDate;
        ToDate = toDate;
    }
}
