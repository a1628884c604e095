/*
 * Groups one parent SAInvoiceDetail with the SAInvoiceDetail entries held under it.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Class MySAInvoiceDetail
 * Chứa thông tin của món cha và các món con
 */

public class MySAInvoiceDetail {
    /**
     * Starts as an empty ArrayList so a new object returns a usable list;
     * setListChildInvoiceDetail replaces that reference, null included.
     */
    private List<SAInvoiceDetail> listChildInvoiceDetail = new ArrayList<>();
    /**
     * Null until setParentInvoiceDetail is called.
     */
    private SAInvoiceDetail parentInvoiceDetail;

    public List<SAInvoiceDetail> getListChildInvoiceDetail() {
        return listChildInvoiceDetail;
    }

    public SAInvoiceDetail getParentInvoiceDetail() {
        return parentInvoiceDetail;
    }

    public void setListChildInvoiceDetail(List<SAInvoiceDetail> listChildInvoiceDetail) {
        this.listChildInvoiceDetail = listChildInvoiceDetail;
    }

    public void setParentInvoiceDetail(SAInvoiceDetail parentInvoiceDetail) {
        this.parentInvoiceDetail = parentInvoiceDetail;
    }
}
