/*
 * Carries a request to confirm moving an order from one table to another, as three immutable
 * strings set by the constructor or by Gson through the @SerializedName keys.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import com.google.gson.annotations.SerializedName;

public class RequestConfirmChangeTable {
    @SerializedName("OrderNo")
    private final String orderNo;
    /**
     * The old and new names are never compared, so equal values are stored as given.
     */
    @SerializedName("TableNameOld")
    private final String tableNameOld;
    @SerializedName("TableNameNew")
    private final String tableNameNew;

    public RequestConfirmChangeTable(String orderNo, String tableNameOld, String tableNameNew) {
        this.orderNo = orderNo;
        this.tableNameOld = tableNameOld;
        this.tableNameNew = tableNameNew;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTableNameNew() {
        return tableNameNew;
    }

    public String getTableNameOld() {
        return tableNameOld;
    }
}
