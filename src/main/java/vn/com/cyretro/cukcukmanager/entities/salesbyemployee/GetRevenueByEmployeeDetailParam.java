/*
 * Bundles the filters for one employee's revenue detail: branch, date range and employee as
 * strings, plus two integer codes, all set once by the single constructor.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

public class GetRevenueByEmployeeDetailParam {
    String BranchID;
    String FromDate;
    String ToDate;
    String EmployeeID;
    int RevenueBy;
    int EmployeeRole;

    public GetRevenueByEmployeeDetailParam(String branchID, String fromDate, String toDate, String employeeID, int revenueBy, int employeeRole) {
        BranchID = branchID;
        FromDate = fromDate;
        ToDate = toDate;
        EmployeeID = employeeID;
        RevenueBy = revenueBy;
        EmployeeRole = employeeRole;
    }
}
