/*
 * Bundles Start, Limit, a search text, a branch ID and a date range into an immutable object whose
 * final fields are set once by the constructor and only read afterwards.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/**
 * Class dữ liệu params tải sổ quỹ
 */
public class MoneyFundParam {
    private final int Start;
    private final int Limit;
    private final String TextSearch;
    private final String BranchID;
    private final Date FromDate;
    private final Date ToDate;

    /**
     * Stores the arguments as given with no range or null checks; the Dates are kept by reference,
     * so later changes the caller makes to them still show.
     */
    public MoneyFundParam(int start, int limit, String textSearch, String branchId, Date fromDate, Date toDate) {
        Start = start;
        Limit = limit;
        TextSearch = textSearch;
        BranchID = branchId;
        FromDate = fromDate;
        ToDate = toDate;
    }

    public String getBranchID() {
        return BranchID;
    }

    public Date getFromDate() {
        return FromDate;
    }

    public int getLimit() {
        return Limit;
    }

    public int getStart() {
        return Start;
    }

    public String getTextSearch() {
        return TextSearch;
    }

    public Date getToDate() {
        return ToDate;
    }
}
