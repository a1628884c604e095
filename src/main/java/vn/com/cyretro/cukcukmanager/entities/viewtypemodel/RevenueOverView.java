/*
 * Combines a TotalReceiptCashActToday and a ReceptsPredictActToday into one ViewTypeObjectWrapper
 * object.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

/**
 * With only the implicit constructor, both parts start null. A part whose setter was never called
 * reads back as null.
 */
public class RevenueOverView extends ViewTypeObjectWrapper {
    private TotalReceiptCashActToday totalReceiptCashActToday;
    private ReceptsPredictActToday receptsPredictActToday;

    public ReceptsPredictActToday getReceptsPredictActToday() {
        return receptsPredictActToday;
    }

    public TotalReceiptCashActToday getTotalReceiptCashActToday() {
        return totalReceiptCashActToday;
    }

    public void setReceptsPredictActToday(ReceptsPredictActToday receptsPredictActToday) {
        this.receptsPredictActToday = receptsPredictActToday;
    }

    public void setTotalReceiptCashActToday(TotalReceiptCashActToday totalReceiptCashActToday) {
        this.totalReceiptCashActToday = totalReceiptCashActToday;
    }
}
