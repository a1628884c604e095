/*
 * Hosts the invoice detail screen by passing invoice and branch data from the intent to
 * InvoiceDetailFragment. Callers build the extras with one of two static factories, which store
 * Gson JSON strings under the keys INVOICE_DATA, INVOICE_DATA_CHANGE and BRANCH. initViews decodes
 * those strings into fields, and initData then places the fragment in flContent, choosing the edit
 * variant when change data is present.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import app.ui.base2.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmEditInvoice;
import vn.com.cyretro.cukcukmanager.ui.invoice.InvoiceDetailFragment;

public class DetailInvoiceActivity extends BaseActivity {

    private ReportSAInvoiceByDayData reportData;
    private RequestConfirmEditInvoice invoiceChange;
    private Branch branch;

    /**
     * Wraps only a reference ID in an otherwise empty report object; for example, refId "A1"
     * yields INVOICE_DATA holding a report whose refID is "A1". Returns null if building the
     * bundle throws, so callers must handle a null bundle.
     */
    public static Bundle newBundle(String refId, Branch branchChange) {
        try {
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            ReportSAInvoiceByDayData report = new ReportSAInvoiceByDayData();
            report.setRefID(refId);
            bundle.putString("INVOICE_DATA", gson.toJson(report));
            bundle.putString("BRANCH", gson.toJson(branchChange));
            return bundle;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    /**
     * Takes the reference ID from the change request's SA invoice, so a null request or invoice
     * throws inside the try, is logged, and yields a null bundle.
     */
    public static Bundle newBundleWithChange(RequestConfirmEditInvoice invoiceDataChange, Branch branchChange) {
        try {
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            ReportSAInvoiceByDayData report = new ReportSAInvoiceByDayData();
            report.setRefID(invoiceDataChange.getSaInvoice().getRefID());
            bundle.putString("INVOICE_DATA", gson.toJson(report));
            bundle.putString("INVOICE_DATA_CHANGE", gson.toJson(invoiceDataChange));
            bundle.putString("BRANCH", gson.toJson(branchChange));
            return bundle;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_invoice;
    }

    @Override
    public String getScreenName() {
        return "Chi_tiet_hoa_don";
    }

    @Override
    protected void initViews() {
        try {
            Bundle dataBundle = getIntent().getExtras();
            // Each key is read only when present, so a bundle from newBundle leaves invoiceChange
            // null.
            if (dataBundle != null) {
                if (dataBundle.containsKey("INVOICE_DATA")) {
                    reportData = GsonUtils.createGson().fromJson(dataBundle.getString("INVOICE_DATA"), ReportSAInvoiceByDayData.class);
                }
                if (dataBundle.containsKey("INVOICE_DATA_CHANGE")) {
                    invoiceChange = GsonUtils.createGson().fromJson(dataBundle.getString("INVOICE_DATA_CHANGE"), RequestConfirmEditInvoice.class);
                }
                if (dataBundle.containsKey("BRANCH")) {
                    branch = GsonUtils.createGson().fromJson(dataBundle.getString("BRANCH"), Branch.class);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Relies on initViews having filled the fields first; a non-null invoiceChange selects
        // newInstanceForEdit, and otherwise the report built from the reference ID is shown.
        try {
            FragmentTransaction invoiceDetailFragmentTransaction;
            if (invoiceChange != null) {
                invoiceDetailFragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.flContent, InvoiceDetailFragment.newInstanceForEdit(invoiceChange, branch), null);
            } else {
                invoiceDetailFragmentTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.flContent, InvoiceDetailFragment.newInstance(reportData, branch), null);
            }
            // Nothing is placed in flContent until this commit.
            invoiceDetailFragmentTransaction.commit();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
