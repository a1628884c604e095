/*
 * Groups a day's invoices under a date with its time part removed and sums their totals on demand.
 */
package vn.com.cyretro.cukcukmanager.entities.salesbyemployee;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;

public class RevenuePerDay {
    List<SAInvoice> listInvoice;
    Date refDateWithoutTime;
    double totalRevenue;

    public List<SAInvoice> getListInvoice() {
        return listInvoice;
    }

    public Date getRefDateWithoutTime() {
        return refDateWithoutTime;
    }

    /**
     * Computes the total afresh on each call by adding getTotalAmount of every invoice in
     * listInvoice; invoices of 100.0 and 250.5 give 350.5. If listInvoice is null the loop throws,
     * the exception is logged and 0 is returned.
     */
    public double getTotalRevenue() {
        double total = 0;
        try {
            for (SAInvoice invoice : listInvoice) {
                total += invoice.getTotalAmount();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return total;
    }

    public void setListInvoice(List<SAInvoice> listInvoice) {
        this.listInvoice = listInvoice;
    }

    public void setRefDateWithoutTime(Date refDateWithoutTime) {
        this.refDateWithoutTime = refDateWithoutTime;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }
}
