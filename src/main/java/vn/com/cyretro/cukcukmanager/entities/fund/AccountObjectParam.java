/*
 * Query parameters for loading account objects, adding a reference type, an object type and a load
 * type to the paging, search and sort values that the superclass constructor receives.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

import java.util.Date;

/**
 * Account object param
 * Param
 */
public class AccountObjectParam extends MoneyFundParam
{
    private int RefType;// Bảng tham chiếu
    /**
     * Can be filled from AccountObjectType.getValue(), which gives 1, 2 or 3.
     */
    private int ObjectType;// Loại đối tượng
    private int LoadType;// Loại đối tượng cần tải

    /**
     * Passes null for both dates, so this form carries no date range.
     */
    public AccountObjectParam(int pageIndex, int pageSize, String searchKey, String sortColumn, int refType, int objectType, int loadType)
    {
        super(pageIndex, pageSize, searchKey, sortColumn, null, null);
        RefType = refType;
        ObjectType = objectType;
        LoadType = loadType;
    }

    /**
     * RefType, ObjectType and LoadType stay 0 with this constructor.
     */
    public AccountObjectParam(int pageIndex, int pageSize, String searchKey, String sortColumn, Date fromDate, Date toDate)
    {
        super(pageIndex, pageSize, searchKey, sortColumn, fromDate, toDate);
    }

    public int getRefType()
    {
        return RefType;
    }

    public void setRefType(int refType)
    {
        RefType = refType;
    }

    public int getObjectType()
    {
        return ObjectType;
    }

    public void setObjectType(int objectType)
    {
        ObjectType = objectType;
    }

    public int getLoadType()
    {
        return LoadType;
    }

    public void setLoadType(int loadType)
    {
        LoadType = loadType;
    }
}
