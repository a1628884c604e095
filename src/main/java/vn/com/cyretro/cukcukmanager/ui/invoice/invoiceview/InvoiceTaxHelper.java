/*
 * Groups an invoice's detail rows into buckets by tax rate for the invoice view, adds computed
 * rows for the service and delivery fees, and offers a few small invoice helpers. getTaxWrappers
 * is the entry point. It picks the German path, where fees are always taxed at 19, or the general
 * path, where fees use the invoice's own service and delivery rates, and then appends one bucket
 * with no rate for rows that have no usable rate. Rows are grouped in a LinkedHashMap keyed by the
 * String form of the rate. The create*FeeDetails methods build the fee rows, either by backing tax
 * out of a VAT-inclusive amount or by adding it on top, and the buckets are then sorted by rate.
 * Several steps write back into their inputs: untaxed rows have their rate cleared, and the German
 * fee builder sets the invoice's service and delivery rates.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice.invoiceview;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoiceDetail;
import vn.com.cyretro.cukcukmanager.entities.invoice.Tax;
import vn.com.cyretro.cukcukmanager.entities.invoice.TaxWrapper;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceRefDetailType;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Holds only static methods and no fields, so every result depends only on the invoice, the rows
 * and the app settings read during the call.
 */
public class InvoiceTaxHelper {

    /** Sums the amounts of top-level detail rows, skipping promotion-by-dish and express-cash rows. */
    static double sumDetailAmounts(List<SAInvoiceDetail> invoiceDetails) {
        PreciseDouble amount = PreciseDouble.of(0);
        if (invoiceDetails != null) {
            for (SAInvoiceDetail item : invoiceDetails) {
                // A row counts only if it is neither a promotion-by-dish nor an express-cash row
                // and its parent item ID is an empty GUID, so child rows are left out of the
                // total.
                if (item.getERefDetailType() != InvoiceRefDetailType.PROMOTION_BY_DISH
                        && item.getERefDetailType() != InvoiceRefDetailType.EXPRESS_CASH
                        && CommonUtils.isEmptyGuid(item.getItemIDParent())) {
                    amount.plus(item.getAmount());
                }
            }
        }
        // A null list skips the loop, so the result is the starting value of zero.
        return amount.getValue();
    }

    /** Returns the index of the first promotion-by-dish row among the child rows directly following parentItem, or -1. */
    static int findPromotionByDishIndex(SAInvoiceDetail parentItem, List<SAInvoiceDetail> invoiceDetails) {
        final int missingIndex = -1;
        if (parentItem == null) return missingIndex;
        // indexOf matches by equals, so the first equal row is taken as the parent; a parent that
        // is not in the list gives -1.
        int parentIndex = invoiceDetails.indexOf(parentItem);
        if (parentIndex == missingIndex) return missingIndex;
        // The scan relies on a parent's child rows sitting right after it, and the first row whose
        // ParentID differs from the parent's RefDetailID ends the search. Example: for rows [A,
        // A's modifier, A's promotion, B] the result is 2; for [A, B, A's promotion] it is -1
        // because B stops the scan.
        for (int i = parentIndex + 1; i < invoiceDetails.size(); i++) {
            SAInvoiceDetail item = invoiceDetails.get(i);
            // TextUtils.equals treats two nulls as equal, so a parent with a null RefDetailID
            // matches rows whose ParentID is also null.
            if (TextUtils.equals(parentItem.getRefDetailID(), item.getParentID())) {
                if (item.getERefDetailType() == InvoiceRefDetailType.PROMOTION_BY_DISH) {
                    return i;
                }
            } else {
                return missingIndex;
            }
        }
        // Reached when the parent is the last row, or when every row after it is its child and
        // none is a promotion-by-dish.
        return missingIndex;
    }

    /**
     * Joins the non-empty parts with " - ". Example: ("Shop", null, "Paid") gives "Shop - Paid",
     * and three empty parts give an empty string.
     */
    static String joinNonEmptyParts(String companyName, String branchName, String stateDescription) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(companyName)) builder.append(companyName);
        if (!TextUtils.isEmpty(branchName)) {
            // The check looks at the builder's text, not at the earlier argument, so no leading
            // separator appears when the first part was empty.
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" - ");
            }
            builder.append(branchName);
        }
        if (!TextUtils.isEmpty(stateDescription)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" - ");
            }
            builder.append(stateDescription);
        }
        return builder.toString();
    }

    /**
     * The country setting is read twice: once to build the rated buckets and once to pick the
     * untaxed collector, so both steps follow the same market's rules. The general collector also
     * gathers fee rows whose invoice rate is missing or negative. The German collector does not,
     * because the German builder always places fees under 19.
     */
    static List<TaxWrapper> getTaxWrappers(SAInvoice saInvoice, List<SAInvoiceDetail> invoiceDetail) {
        List<TaxWrapper> taxWrappers;
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
            taxWrappers = buildGermanTaxWrappers(saInvoice, invoiceDetail);
        } else {
            taxWrappers = buildTaxWrappers(saInvoice, invoiceDetail);
        }

        // This runs after the buckets are built. The collectors clear the rate on the rows they
        // take, which does not change the grouping, because the builders already skipped rows with
        // a null or negative rate.
        List<SAInvoiceDetail> untaxedDetails;
        if (AppSettingsManager.getCountry() == LanguageCode.GERMANY) {
            untaxedDetails = collectUntaxedPromotionDetailsGermany(invoiceDetail);
        } else {
            untaxedDetails = collectUntaxedPromotionDetails(saInvoice, invoiceDetail);
        }

        // The untaxed bucket gets a fresh Tax with no rate set and is appended after the builder's
        // sort, so it always ends up last. No such bucket is added when nothing is untaxed.
        if (!untaxedDetails.isEmpty()) {
            taxWrappers.add(new TaxWrapper(new Tax(), untaxedDetails));
        }
        return taxWrappers;
    }

    /** Groups detail rows by tax rate, then adds the service and delivery fee rows under their own rates. */
    static List<TaxWrapper> buildTaxWrappers(SAInvoice saInvoice, List<SAInvoiceDetail> invoiceDetails) {
        // Keys are String.valueOf of a Double rate, so 10 becomes "10.0", and fee rates and row
        // rates with the same value share one bucket.
        Map<String, TaxWrapper> taxList = new LinkedHashMap<>();
        if (invoiceDetails != null && !invoiceDetails.isEmpty()) {
            for (SAInvoiceDetail invoiceDetail : invoiceDetails) {
                // Rows with a null or negative rate are left out here; the untaxed collectors
                // decide on their own which of those rows to list.
                if (invoiceDetail.getTaxRate() == null || !(invoiceDetail.getTaxRate() >= 0)) continue;
                if (taxList.containsKey(String.valueOf(invoiceDetail.getTaxRate()))) {
                    TaxWrapper taxWrapper = taxList.get(String.valueOf(invoiceDetail.getTaxRate()));
                    if (taxWrapper != null) {
                        if (taxWrapper.getSAInvoiceDetail() == null) {
                            taxWrapper.setSAInvoiceDetail(new ArrayList<>());
                        }
                        taxWrapper.getSAInvoiceDetail().add(invoiceDetail);
                    }
                } else {
                    List<SAInvoiceDetail> lstDetail = new ArrayList<>();
                    lstDetail.add(invoiceDetail);
                    Tax tax  = new Tax();
                    tax.setTaxRate(invoiceDetail.getTaxRate());
                    // A new bucket takes its description from the first row seen with that rate;
                    // later rows with the same rate do not change it.
                    tax.setDescription(invoiceDetail.getDescription());
                    TaxWrapper taxWrapper = new TaxWrapper(tax, lstDetail);
                    taxList.put(String.valueOf(invoiceDetail.getTaxRate()), taxWrapper);
                }
            }
        }

        // The service fee joins an existing bucket with the same rate, or gets a new bucket
        // labelled with a localized before-VAT title formatted with the rate. A null or negative
        // service rate adds nothing here.
        if (saInvoice.getServiceTaxRate() != null && saInvoice.getServiceTaxRate() >= 0) {
            if (taxList.containsKey(String.valueOf(saInvoice.getServiceTaxRate()))) {
                TaxWrapper taxWrapper = taxList.get(String.valueOf(saInvoice.getServiceTaxRate()));
                if (taxWrapper != null) {
                    // Fee rows are appended only when the bucket's own rate equals the service
                    // rate and the bucket has a row list; a matching key alone is not enough.
                    if (taxWrapper.getTax() != null && taxWrapper.getTax().getTaxRate() != null && taxWrapper.getTax().getTaxRate().equals(saInvoice.getServiceTaxRate())
                            && taxWrapper.getSAInvoiceDetail() != null) {
                        List<SAInvoiceDetail> lstDetail = createServiceFeeDetails(saInvoice);
                        if (!lstDetail.isEmpty()) {
                            taxWrapper.getSAInvoiceDetail().addAll(lstDetail);
                        }
                    }
                }
            } else {
                Tax tax  = new Tax();
                tax.setTaxRate(saInvoice.getServiceTaxRate());
                tax.setDescription(String.format(MISAApplication.getAppContext().getString(R.string.provisional_title_before_vat_percent), CommonUtils.formatNumberPlain(tax.getTaxRate())));

                List<SAInvoiceDetail> lstDetail = createServiceFeeDetails(saInvoice);
                // A new bucket is stored only when a fee row was produced, so a zero service fee
                // or a branch without VAT leaves no empty bucket.
                if (!lstDetail.isEmpty()) {
                    TaxWrapper taxWrapper = new TaxWrapper(tax, lstDetail);
                    taxList.put(String.valueOf(tax.getTaxRate()), taxWrapper);
                }
            }
        }

        // Same steps for the delivery fee. Because this runs after the service step, equal rates
        // share a bucket. Example: service and delivery both at 8, with no item rows at 8 and both
        // fees producing rows, make the service step create the "8.0" bucket and the delivery step
        // append to it.
        if (saInvoice.getDeliveryTaxRate() != null && saInvoice.getDeliveryTaxRate() >= 0) {
            if (taxList.containsKey(String.valueOf(saInvoice.getDeliveryTaxRate()))) {
                TaxWrapper taxWrapper = taxList.get(String.valueOf(saInvoice.getDeliveryTaxRate()));
                if (taxWrapper != null) {
                    if (taxWrapper.getTax() != null && taxWrapper.getTax().getTaxRate() != null && taxWrapper.getTax().getTaxRate().equals(saInvoice.getDeliveryTaxRate())
                            && taxWrapper.getSAInvoiceDetail() != null) {
                        List<SAInvoiceDetail> lstDetail = createDeliveryFeeDetails(saInvoice);
                        if (!lstDetail.isEmpty()) {
                            taxWrapper.getSAInvoiceDetail().addAll(lstDetail);
                        }
                    }
                }
            } else {
                Tax tax  = new Tax();
                tax.setTaxRate(saInvoice.getDeliveryTaxRate());
                tax.setDescription(String.format(MISAApplication.getAppContext().getString(R.string.provisional_title_before_vat_percent), CommonUtils.formatNumberPlain(tax.getTaxRate())));

                List<SAInvoiceDetail> lstDetail = createDeliveryFeeDetails(saInvoice);
                if (!lstDetail.isEmpty()) {
                    TaxWrapper taxWrapper = new TaxWrapper(tax, lstDetail);
                    taxList.put(String.valueOf(tax.getTaxRate()), taxWrapper);
                }
            }
        }
        // Copies the map values into a new list that sortTaxesByRate orders by rate, so the map's
        // insertion order only feeds that sort.
        List<TaxWrapper> taxWrapper = Collections.list(Collections.enumeration(taxList.values()));
        InventoryItemFilters.sortTaxesByRate(taxWrapper);
        return taxWrapper;
    }

    /**
     * Collects rows with no usable rate: rows without a promotion ID that are not
     * promotion-by-dish or express-cash and whose rate is null or below zero. Fee rows are added
     * only when the invoice's own service or delivery rate is null or negative. The fee builders
     * then treat that rate as 0, so the whole amount becomes pre-tax with zero tax.
     */
    static List<SAInvoiceDetail> collectUntaxedPromotionDetails(SAInvoice saInvoice, List<SAInvoiceDetail> invoiceDetails) {
        List<SAInvoiceDetail> notTaxList = new ArrayList<>();
        // Any exception, such as one from a null row list, is logged, and the rows gathered so far
        // are returned.
        try {
            for (SAInvoiceDetail invoiceDetail : invoiceDetails) {
                if (CommonUtils.isNullOrEmpty(invoiceDetail.getPromotionID())
                        && invoiceDetail.getERefDetailType() != InvoiceRefDetailType.PROMOTION_BY_DISH
                        && (invoiceDetail.getTaxRate() == null || Double.compare(invoiceDetail.getTaxRate(), 0) == -1)
                        && invoiceDetail.getERefDetailType() != InvoiceRefDetailType.EXPRESS_CASH) {
                    // This changes the caller's row objects themselves, so a row whose rate was -1
                    // reads as null after this call.
                    invoiceDetail.setTaxRate(null);
                    notTaxList.add(invoiceDetail);
                }
            }
            // A null invoice adds no fee rows, but the rows gathered from the list are still
            // returned.
            if (saInvoice != null) {
                if (saInvoice.getServiceTaxRate() == null
                        || Double.compare(saInvoice.getServiceTaxRate(), 0) == -1) {
                    notTaxList.addAll(createServiceFeeDetails(saInvoice));
                }
                if (saInvoice.getDeliveryTaxRate() == null
                        || Double.compare(saInvoice.getDeliveryTaxRate(), 0) == -1) {
                    notTaxList.addAll(createDeliveryFeeDetails(saInvoice));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return notTaxList;
    }

    /**
     * Uses the same row filter and rate clearing as the general collector but adds no fee rows,
     * since the German builder always files fees under 19.
     */
    static List<SAInvoiceDetail> collectUntaxedPromotionDetailsGermany(List<SAInvoiceDetail> invoiceDetails) {
        List<SAInvoiceDetail> notTaxList = new ArrayList<>();
        try {
            for (SAInvoiceDetail invoiceDetail : invoiceDetails) {
                if (CommonUtils.isNullOrEmpty(invoiceDetail.getPromotionID())
                        && invoiceDetail.getERefDetailType() != InvoiceRefDetailType.PROMOTION_BY_DISH
                        && (invoiceDetail.getTaxRate() == null || Double.compare(invoiceDetail.getTaxRate(), 0) == -1)
                        && invoiceDetail.getERefDetailType() != InvoiceRefDetailType.EXPRESS_CASH) {
                    invoiceDetail.setTaxRate(null);
                    notTaxList.add(invoiceDetail);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return notTaxList;
    }

    /**
     * Builds at most one delivery row. It does so only when the branch applies VAT, VAT also
     * covers shipping, and the delivery amount is positive, or negative on an invoice flagged as
     * negative. Otherwise it returns an empty list, which callers treat as no delivery entry.
     */
    private static List<SAInvoiceDetail> createDeliveryFeeDetails(SAInvoice saInvoice) {
        List<SAInvoiceDetail> taxDetails = new ArrayList<>();
        SAInvoiceDetail saInvoiceDetail = new SAInvoiceDetail();
        boolean isNegativeInvoiceAmount = saInvoice.isNegativeInvoiceAmount();
        if (CommonUtils.isVatApplied(saInvoice.getBranchID()) && CommonUtils.isVatForShip(saInvoice.getBranchID())
                && (saInvoice.getDeliveryAmount() > 0 || (saInvoice.getDeliveryAmount() < 0 && isNegativeInvoiceAmount))) {
            saInvoiceDetail.setRefID("00000000-0000-0000-0000-000000000000");
            saInvoiceDetail.setRefDetailID("00000000-0000-0000-0000-000000000000");
            saInvoiceDetail.setItemName(MISAApplication.getAppContext().getString(R.string.provisional_title_delivery_money));
            // The math works on the absolute amount and restores the sign afterwards. A null or
            // negative rate is treated as 0.
            double deliveryAmount = Math.abs(saInvoice.getDeliveryAmount());
            Double percentTax = saInvoice.getDeliveryTaxRate();
            if (percentTax == null || Double.compare(percentTax, 0) == -1) {
                percentTax = 0d;
            }
            // When the price includes VAT, the pre-tax part is amount / (1 + rate / 100) and tax
            // is the rest. Example: 119 at 19 gives 119 / 1.19 = 100 pre-tax and 19 tax. On a
            // negative invoice both parts are made negative, giving -100 and -19.
            if (saInvoice.isInventoryItemUnitPriceIncludedVAT()) {
                double beforeTaxAmount = PreciseDouble.divide(deliveryAmount, PreciseDouble.add(1, PreciseDouble.divide(percentTax, 100).getValue()).getValue()).getValue();
                double taxAmount = PreciseDouble.subtract(deliveryAmount, beforeTaxAmount).getValue();
                if (isNegativeInvoiceAmount) {
                    if (taxAmount > 0) {
                        taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                    }
                    if (beforeTaxAmount > 0) {
                        beforeTaxAmount = PreciseDouble.multiply(beforeTaxAmount, -1).getValue();
                    }
                }
                saInvoiceDetail.setPreTaxAmount(beforeTaxAmount);
                saInvoiceDetail.setTaxAmount(taxAmount);
            } else {
                // When the price excludes VAT, tax is amount × rate / 100, added on top, and the
                // pre-tax amount is the signed delivery amount. Example: 50 at 10 gives 5 tax; -50
                // gives -5 tax and -50 pre-tax, with the sign taken from the delivery amount
                // itself.
                double taxAmount = PreciseDouble.multiply(deliveryAmount, percentTax).dividedBy(100).getValue();
                if (saInvoice.getDeliveryAmount() < 0) {
                    taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                }
                saInvoiceDetail.setTaxAmount(taxAmount);
                saInvoiceDetail.setPreTaxAmount(saInvoice.getDeliveryAmount());
            }
            taxDetails.add(saInvoiceDetail);
        }
        return taxDetails;
    }

    /**
     * Builds at most one service row. It needs only that the branch applies VAT and that the
     * service amount is positive, or negative on a negative invoice.
     */
    private static List<SAInvoiceDetail> createServiceFeeDetails(SAInvoice saInvoice) {
        List<SAInvoiceDetail> taxDetails = new ArrayList<>();
        SAInvoiceDetail saInvoiceDetail = new SAInvoiceDetail();
        boolean isNegativeInvoiceAmount = saInvoice.isNegativeInvoiceAmount();
        if (CommonUtils.isVatApplied(saInvoice.getBranchID()) && (saInvoice.getServiceAmount() > 0
                || (saInvoice.getServiceAmount() < 0 && isNegativeInvoiceAmount))) {
            saInvoiceDetail.setRefID("00000000-0000-0000-0000-000000000000");
            saInvoiceDetail.setRefDetailID("00000000-0000-0000-0000-000000000000");
            saInvoiceDetail.setItemName(MISAApplication.getAppContext().getString(R.string.provisional_title_serve_money));
            double serviceAmount = Math.abs(saInvoice.getServiceAmount());
            Double percentTax = saInvoice.getServiceTaxRate();
            if (percentTax == null || Double.compare(percentTax, 0) == -1) {
                percentTax = 0d;
            }
            // Uses the same VAT-inclusive split as the delivery builder, with signs flipped to
            // negative on a negative invoice.
            if (saInvoice.isInventoryItemUnitPriceIncludedVAT()) {
                double beforeTaxAmount = PreciseDouble.divide(serviceAmount, PreciseDouble.add(1, PreciseDouble.divide(percentTax, 100).getValue()).getValue()).getValue();
                double taxAmount = PreciseDouble.subtract(serviceAmount, beforeTaxAmount).getValue();
                if (isNegativeInvoiceAmount) {
                    if (taxAmount > 0) {
                        taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                    }
                    if (beforeTaxAmount > 0) {
                        beforeTaxAmount = PreciseDouble.multiply(beforeTaxAmount, -1).getValue();
                    }
                }
                saInvoiceDetail.setPreTaxAmount(beforeTaxAmount);
                saInvoiceDetail.setTaxAmount(taxAmount);
            } else {
                // When the price excludes VAT, tax is amount × rate / 100, and the sign comes from
                // the invoice's negative flag. Example: on a negative invoice, 200 at 5 gives -10
                // tax and -200 pre-tax.
                double taxAmount = PreciseDouble.multiply(serviceAmount, percentTax).dividedBy(100).getValue();
                if (isNegativeInvoiceAmount) {
                    if (taxAmount > 0) {
                        taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                    }
                    if (serviceAmount > 0) {
                        serviceAmount = PreciseDouble.multiply(serviceAmount, -1).getValue();
                    }
                }
                saInvoiceDetail.setTaxAmount(taxAmount);
                saInvoiceDetail.setPreTaxAmount(serviceAmount);
            }
            taxDetails.add(saInvoiceDetail);
        }
        return taxDetails;
    }

    /** Groups detail rows by tax rate; service and delivery fees always go under the fixed 19% rate. */
    static List<TaxWrapper> buildGermanTaxWrappers(SAInvoice saInvoice, List<SAInvoiceDetail> invoiceDetails) {
        // Row grouping matches the general builder: null or negative rates are skipped, and the
        // first row with each rate labels its bucket.
        Map<String, TaxWrapper> taxList = new LinkedHashMap<>();
        if (invoiceDetails != null && !invoiceDetails.isEmpty()) {
            for (SAInvoiceDetail invoiceDetail : invoiceDetails) {
                if (invoiceDetail.getTaxRate() == null || !(invoiceDetail.getTaxRate() >= 0)) continue;
                if (taxList.containsKey(String.valueOf(invoiceDetail.getTaxRate()))) {
                    TaxWrapper taxWrapper = taxList.get(String.valueOf(invoiceDetail.getTaxRate()));
                    if (taxWrapper != null) {
                        if (taxWrapper.getSAInvoiceDetail() == null) {
                            taxWrapper.setSAInvoiceDetail(new ArrayList<>());
                        }
                        taxWrapper.getSAInvoiceDetail().add(invoiceDetail);
                    }
                } else {
                    List<SAInvoiceDetail> lstDetail = new ArrayList<>();
                    lstDetail.add(invoiceDetail);
                    Tax tax = new Tax();
                    tax.setTaxRate(invoiceDetail.getTaxRate());
                    tax.setDescription(invoiceDetail.getDescription());
                    TaxWrapper taxWrapper = new TaxWrapper(tax, lstDetail);
                    taxList.put(String.valueOf(invoiceDetail.getTaxRate()), taxWrapper);
                }
            }
        }

        // Both fees are filed under this rate whatever the invoice's own service and delivery
        // rates are. As a double its key is "19.0", which matches rows whose rate is 19.
        double germanTaxRate = 19;

        // If a bucket at 19 exists from the rows, the fee rows are appended to it. Otherwise a new
        // bucket with the localized before-VAT title is stored, but only when at least one fee row
        // was produced.
        if (taxList.containsKey(String.valueOf(germanTaxRate))) {
            TaxWrapper taxWrapper = taxList.get(String.valueOf(germanTaxRate));
            if (taxWrapper != null) {
                if (taxWrapper.getTax() != null && taxWrapper.getTax().getTaxRate() != null && taxWrapper.getTax().getTaxRate() == germanTaxRate
                        && taxWrapper.getSAInvoiceDetail() != null) {
                    List<SAInvoiceDetail> lstDetail = createGermanFeeDetails(saInvoice);
                    if (!lstDetail.isEmpty()) {
                        taxWrapper.getSAInvoiceDetail().addAll(lstDetail);
                    }
                }
            }
        } else {
            Tax tax  = new Tax();
            tax.setTaxRate(germanTaxRate);
            tax.setDescription(String.format(MISAApplication.getAppContext().getString(R.string.provisional_title_before_vat_percent), CommonUtils.formatNumberPlain(tax.getTaxRate())));

            List<SAInvoiceDetail> lstDetail = createGermanFeeDetails(saInvoice);
            if (!lstDetail.isEmpty()) {
                TaxWrapper taxWrapper = new TaxWrapper(tax, lstDetail);
                taxList.put(String.valueOf(tax.getTaxRate()), taxWrapper);
            }
        }

        List<TaxWrapper> taxWrapper = Collections.list(Collections.enumeration(taxList.values()));
        InventoryItemFilters.sortTaxesByRate(taxWrapper);
        return taxWrapper;
    }

    /**
     * Builds up to two rows at the fixed rate of 19, delivery first and then service. Nothing is
     * built unless the branch applies VAT. Delivery also needs VAT on shipping, and each fee needs
     * a positive amount, or a negative one on a negative invoice.
     */
    private static List<SAInvoiceDetail> createGermanFeeDetails(SAInvoice saInvoice) {
        List<SAInvoiceDetail> taxDetails = new ArrayList<>();
        SAInvoiceDetail saInvoiceDetailShipping = new SAInvoiceDetail();
        SAInvoiceDetail saInvoiceDetailService = new SAInvoiceDetail();

        boolean isNegativeInvoiceAmount = saInvoice.isNegativeInvoiceAmount();
        if (CommonUtils.isVatApplied(saInvoice.getBranchID())) {
            if (CommonUtils.isVatForShip(saInvoice.getBranchID()) && (saInvoice.getDeliveryAmount() > 0
                    || (saInvoice.getDeliveryAmount() < 0 && isNegativeInvoiceAmount))) {

                saInvoiceDetailShipping.setRefID("00000000-0000-0000-0000-000000000000");
                saInvoiceDetailShipping.setRefDetailID("00000000-0000-0000-0000-000000000000");
                saInvoiceDetailShipping.setItemName(MISAApplication.getAppContext().getString(R.string.provisional_title_delivery_money));
                double deliveryAmount = Math.abs(saInvoice.getDeliveryAmount());

                if (saInvoice.isInventoryItemUnitPriceIncludedVAT()) {
                    // VAT-inclusive split at 19. Example: 238 gives 238 / 1.19 = 200 pre-tax and
                    // 38 tax, or -200 and -38 on a negative invoice.
                    double beforeTaxAmount = PreciseDouble.divide(deliveryAmount, PreciseDouble.add(1, PreciseDouble.divide(19, 100).getValue()).getValue()).getValue();
                    double taxAmount = PreciseDouble.subtract(deliveryAmount, beforeTaxAmount).getValue();
                    if (isNegativeInvoiceAmount) {
                        if (taxAmount > 0) {
                            taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                        }
                        if (beforeTaxAmount > 0) {
                            beforeTaxAmount = PreciseDouble.multiply(beforeTaxAmount, -1).getValue();
                        }
                    }
                    saInvoiceDetailShipping.setPreTaxAmount(beforeTaxAmount);
                    saInvoiceDetailShipping.setTaxAmount(taxAmount);
                } else {
                    // VAT-exclusive. Example: 100 gives 19 tax. The sign follows the signed
                    // delivery amount, which is also kept as the pre-tax amount.
                    double taxAmount = PreciseDouble.multiply(deliveryAmount, 19).dividedBy(100).getValue();
                    if (saInvoice.getDeliveryAmount() < 0) {
                        taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                    }
                    saInvoiceDetailShipping.setTaxAmount(taxAmount);
                    saInvoiceDetailShipping.setPreTaxAmount(saInvoice.getDeliveryAmount());
                }
                // Writes 19 onto the invoice as its delivery rate, which any later reader of the
                // invoice sees. This happens only when a delivery row is built.
                saInvoice.setDeliveryTaxRate((double) 19);
                taxDetails.add(saInvoiceDetailShipping);
            }
            if (saInvoice.getServiceAmount() > 0 || (saInvoice.getServiceAmount() < 0 && isNegativeInvoiceAmount)) {
                saInvoiceDetailService.setRefID("00000000-0000-0000-0000-000000000000");
                saInvoiceDetailService.setRefDetailID("00000000-0000-0000-0000-000000000000");
                saInvoiceDetailService.setItemName(MISAApplication.getAppContext().getString(R.string.provisional_title_serve_money));
                double serviceAmount = Math.abs(saInvoice.getServiceAmount());

                if (saInvoice.isInventoryItemUnitPriceIncludedVAT()) {
                    // Same inclusive split as for delivery. Example: 119 gives 100 pre-tax and 19
                    // tax.
                    double beforeTaxAmount = PreciseDouble.divide(serviceAmount, PreciseDouble.add(1, PreciseDouble.divide(19, 100).getValue()).getValue()).getValue();
                    double taxAmount = PreciseDouble.subtract(serviceAmount, beforeTaxAmount).getValue();
                    if (isNegativeInvoiceAmount) {
                        if (taxAmount > 0) {
                            taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                        }
                        if (beforeTaxAmount > 0) {
                            beforeTaxAmount = PreciseDouble.multiply(beforeTaxAmount, -1).getValue();
                        }
                    }
                    saInvoiceDetailService.setPreTaxAmount(beforeTaxAmount);
                    saInvoiceDetailService.setTaxAmount(taxAmount);
                } else {
                    // VAT-exclusive service fee, where the sign follows the invoice's negative
                    // flag as in the general service builder. Example: 100 gives 19 tax.
                    double taxAmount = PreciseDouble.multiply(serviceAmount, 19).dividedBy(100).getValue();
                    if (isNegativeInvoiceAmount) {
                        if (taxAmount > 0) {
                            taxAmount = PreciseDouble.multiply(taxAmount, -1).getValue();
                        }
                        if (serviceAmount > 0) {
                            serviceAmount = PreciseDouble.multiply(serviceAmount, -1).getValue();
                        }
                    }
                    saInvoiceDetailService.setTaxAmount(taxAmount);
                    saInvoiceDetailService.setPreTaxAmount(serviceAmount);
                }
                // Sets the invoice's service rate to 19 only when a service row is built.
                saInvoice.setServiceTaxRate((double) 19);
                taxDetails.add(saInvoiceDetailService);
            }
        }
        return taxDetails;
    }
}
