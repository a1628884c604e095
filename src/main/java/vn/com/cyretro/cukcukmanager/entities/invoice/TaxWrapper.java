/*
 * Groups invoice detail lines under one Tax and totals their pre-tax and tax amounts on request.
 * getTotalPreTaxAndTaxAmount recomputes from the detail list on each call. totalVATAmount and
 * totalPreVATAmount are only stored through their setters, and that computation does not touch
 * them.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import androidx.core.util.Pair;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.PreciseDouble;

public class TaxWrapper {
    private List<SAInvoiceDetail> saInvoiceDetailList;
    private Tax tax;
    private double totalVATAmount, totalPreVATAmount;

    public TaxWrapper(Tax tax, List<SAInvoiceDetail> saInvoiceDetail) {
        this.tax = tax;
        this.saInvoiceDetailList = saInvoiceDetail;
    }


    public List<SAInvoiceDetail> getSAInvoiceDetail() {
        return saInvoiceDetailList;
    }

    public Tax getTax() {
        return tax;
    }

    /**
     * Returns the pair as (pre-tax total, tax total), both 0 for a null or empty list, and zero or
     * negative PLT amounts are skipped by the greater-than-zero checks. Example: two details with
     * tax 10 and 5 and pre-tax 100 and 50, the second applying PLT with VAT-PLT 2 and PLT 20, give
     * (130, 13) when the flag is true and (150, 13) when it is false.
     */
    public Pair<Double, Double> getTotalPreTaxAndTaxAmount(boolean isShowPreTaxAmountIncludePLT) {
        double totalPreTaxAmount = 0, totalTaxAmount = 0;
        if (saInvoiceDetailList != null) {
            for (SAInvoiceDetail detail : saInvoiceDetailList) {
                totalTaxAmount = PreciseDouble.add(totalTaxAmount, detail.getTaxAmount()).getValue();
                totalPreTaxAmount = PreciseDouble.add(totalPreTaxAmount, detail.getPreTaxAmount()).getValue();
                // nếu có thuế PLT
                if (detail.isApplyPLTTax()) {
                    // tổng Tiền thuế tính lại
                    if (detail.getVATPLTAmount() > 0)
                        totalTaxAmount = PreciseDouble.subtract(totalTaxAmount, detail.getVATPLTAmount()).getValue();
                    // Tổng tiền chưa thuế
                    if (isShowPreTaxAmountIncludePLT && detail.getPLTAmount() > 0) {
                        totalPreTaxAmount = PreciseDouble.subtract(totalPreTaxAmount, detail.getPLTAmount()).getValue();
                    }
                }
            }
        }
        return new Pair<>(totalPreTaxAmount, totalTaxAmount);
    }

    public double getTotalPreVATAmount() {
        return totalPreVATAmount;
    }

    public double getTotalVATAmount() {
        return totalVATAmount;
    }

    public void setSAInvoiceDetail(List<SAInvoiceDetail> saInvoiceDetailList) {
        this.saInvoiceDetailList = saInvoiceDetailList;
    }

    public void setTax(Tax tax) {
        this.tax = tax;
    }

    public void setTotalPreVATAmount(double totalPreVATAmount) {
        this.totalPreVATAmount = totalPreVATAmount;
    }

    public void setTotalVATAmount(double totalVATAmount) {
        this.totalVATAmount = totalVATAmount;
    }
}
