/*
 * Lets the user pick which open invoices a money receipt or payment covers, and keeps the
 * receipt's total amount in step with those picks. newInstance hands in the account, date,
 * receipt, receipt type and edit flag. onViewCreated then sets the title, builds the adapter,
 * hooks the select-all box and starts the load, in that order, because the load callbacks and the
 * box listener both use the adapter. When invoices arrive, the shown total and the shared
 * ReceiptModel's total are refreshed from the adapter's selected total, and the adapter listener
 * and box clicks do the same. The owning screen reads the picks back through getCustomerReceipts
 * or getVendorPayments, which stamp each one with the receipt's RefID.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fund.adapters.InvoiceSelectAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import presenter.ReceiptPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.base.BaseFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;

import io.reactivex.schedulers.Schedulers;

/**
 * Danh sách hóa đơn
 */
public class SelectInvoiceFragment extends BaseFragment {
    /**
     * Filled by the binding in initViews and nulled again by unbind in onDestroyView, so none of
     * these views may be touched after the view is destroyed.
     */
    @BindView(R.id.rcvInvoice)
    RecyclerView rcvInvoice;
    @BindView(R.id.tvTotalPayAmount)
    TextView tvTotalPayAmount;
    @BindView(R.id.cbInvoice)
    CheckBox cbInvoice;
    @BindView(R.id.tvTitlePay)
    TextView tvTitlePay;

    /**
     * Set in initViews and released once in onDestroyView; unbinding twice throws.
     */
    private Unbinder unbinder;
    /**
     * Rebuilt on every loadInvoices call, and its disposables are dropped by cancelRequests in
     * onDestroyView.
     */
    private ReceiptPresenter invoicePresenter;
    /**
     * Holds the last non-empty list received; a null or empty result leaves the previous value in
     * place.
     */
    private List<CustomerReceipt> customerReceipts;
    private List<VendorPayment> vendorPayments;
    private InvoiceSelectAdapter invoiceAdapter;
    /**
     * newInstance overwrites this default; with OTHER, both the title and the load take the
     * payment branch.
     */
    private DetailReceiptType receiptType = DetailReceiptType.OTHER;
    /**
     * Shared with the caller: setTotalAmount writes into this same object, so the caller sees
     * every total change without asking for it.
     */
    private ReceiptModel receipt;
    private Date receiptDate;
    private AccountObjectModel accountObject;
    private boolean isEditMode = false;

    /**
     * DEBT_COLLECTION loads customer receipts; every other type, including the default OTHER,
     * loads vendor payments. The query runs on the background scheduler and the result arrives on
     * the main thread, because the callbacks touch views. Query errors are logged by the error
     * handler, and the catch only covers building the request.
     */
    private void loadInvoices() {
        try {
            invoicePresenter = new ReceiptPresenter(getActivity());

            // id phiếu:
            String refId = "00000000-0000-0000-0000-000000000000";
            // In edit mode the receipt's own RefID replaces the fixed default id, so the query is
            // made for this receipt; receipt must then be non-null.
            if (isEditMode) {
                refId = receipt.getRefID();
            }

            // Phiếu thu:
            if (receiptType == DetailReceiptType.DEBT_COLLECTION) {
                // addDisposable registers the subscription so that cancelRequests can stop it when
                // the view goes away.
                invoicePresenter.addDisposable(invoicePresenter.loadCustomerReceipts(
                        accountObject.getObjectID(),
                        invoicePresenter.session.getBranch().getBranchID(),
                        receiptDate,
                        refId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::onDebtInvoicesLoaded, throwable -> CommonUtils.logException(new Exception(throwable))));
            }
            // Phiếu chi:
            else {
                invoicePresenter.addDisposable(invoicePresenter.loadVendorPayments(
                        accountObject.getObjectID(),
                        invoicePresenter.session.getBranch().getBranchID(),
                        receiptDate,
                        refId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(this::onVendorPaymentsLoaded, throwable -> CommonUtils.logException(new Exception(throwable))));
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupCheckBox() {
        try {
            // A click listener is used rather than a checked-change one, so the setChecked calls
            // made by the adapter listener and the load callbacks never trigger selectAll again.
            cbInvoice.setOnClickListener(this::onCheckBoxClick);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupAdapter() {
        try {
            // The adapter reports back through this listener: a change in whether every row is
            // selected is mirrored into the box, and each new total goes to both the label and the
            // receipt.
            invoiceAdapter = new InvoiceSelectAdapter(this, receiptType, new InvoiceSelectAdapter.InvoiceSelectListener() {
                @Override
                public void onSelectAllChanged(boolean allSelected) {
                    cbInvoice.setChecked(allSelected);
                }

                @Override
                public void onTotalChanged(double total) {
                    // Tổng tiền:
                    tvTotalPayAmount.setText(CommonUtils.formatAmount(total));
                    // Keeps the receipt's total equal to the figure on screen, which is what the
                    // caller saves.
                    receipt.setTotalAmount(total);
                }
            });

            rcvInvoice.setAdapter(invoiceAdapter);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onDebtInvoicesLoaded(List<CustomerReceipt> customerReceipts) {
        // A null or empty result changes nothing: the box, the label and the receipt total keep
        // their earlier values.
        if (!CommonUtils.isListEmpty(customerReceipts)) {
            invoiceAdapter.setReceipts(customerReceipts, true);
            this.customerReceipts = customerReceipts;

            // Check All:
            cbInvoice.setChecked(true);

            // Tổng tiền:
            tvTotalPayAmount.setText(CommonUtils.formatAmount(invoiceAdapter.getSelectedTotal()));
            // The total is read again after setReceipts, so it comes from the new list rather than
            // from any earlier one.
            receipt.setTotalAmount(invoiceAdapter.getSelectedTotal());
        }
    }

    /**
     * Same flow as onDebtInvoicesLoaded, but for payment invoices.
     */
    private void onVendorPaymentsLoaded(List<VendorPayment> vendorPayments) {
        if (!CommonUtils.isListEmpty(vendorPayments)) {
            invoiceAdapter.setVendorPayments(vendorPayments, true);
            this.vendorPayments = vendorPayments;

            // Check All:
            cbInvoice.setChecked(true);

            // Tổng tiền:
            tvTotalPayAmount.setText(CommonUtils.formatAmount(invoiceAdapter.getSelectedTotal()));
            receipt.setTotalAmount(invoiceAdapter.getSelectedTotal());
        }
    }

    /**
     * By the time onClick runs, the box has already toggled, so isChecked gives the new state to
     * apply to every row.
     */
    private void onCheckBoxClick(View view) {
        invoiceAdapter.selectAll(cbInvoice.isChecked());

        // Tổng tiền:
        tvTotalPayAmount.setText(CommonUtils.formatAmount(invoiceAdapter.getSelectedTotal()));
        // The label and the receipt are refreshed here directly, in addition to whatever the
        // adapter listener reports.
        receipt.setTotalAmount(invoiceAdapter.getSelectedTotal());
    }

    /**
     * The arguments are stored straight into fields; receipt is the caller's own object and is
     * written to as totals change.
     */
    public static SelectInvoiceFragment newInstance(AccountObjectModel accountObject, Date date, ReceiptModel receipt, DetailReceiptType receiptType, boolean isEditMode) {
        SelectInvoiceFragment fragment = new SelectInvoiceFragment();
        fragment.accountObject = accountObject;
        fragment.receiptDate = date;
        fragment.receipt = receipt;
        fragment.receiptType = receiptType;
        fragment.isEditMode = isEditMode;

        return fragment;
    }

    /**
     * Uses the same rule as loadInvoices: DEBT_COLLECTION shows the revenue title, and every other
     * type shows the amount-to-pay title.
     */
    private void setupTitle() {
        try {
            // Phiếu thu:
            if (receiptType == DetailReceiptType.DEBT_COLLECTION) {
                tvTitlePay.setText(R.string.total_revenue);
            }
            // Phiếu chi:
            else {
                tvTitlePay.setText(R.string.total_to_pay);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns the adapter's selected receipts, each given the parent receipt's RefID. A null or
     * empty selection yields a new empty list, never null.
     */
    public List<CustomerReceipt> getCustomerReceipts() {
        List<CustomerReceipt> selectedReceipts = invoiceAdapter.getSelectedReceipts();
        if (selectedReceipts != null && selectedReceipts.size() > 0) {
            // Id phiếu:
            for (CustomerReceipt customerReceipt : selectedReceipts) {
                customerReceipt.setRefID(receipt.getRefID());
            }
            return selectedReceipts;
        }
        return new ArrayList<>();
    }

    public ReceiptModel getReceipt() {
        return receipt;
    }

    /**
     * Mirrors getCustomerReceipts for payments: each selected item gets the receipt's RefID, and
     * an empty list stands for no selection.
     */
    public List<VendorPayment> getVendorPayments() {
        List<VendorPayment> selectedPayments = invoiceAdapter.getSelectedPayments();
        if (selectedPayments != null && selectedPayments.size() > 0) {
            // Id phiếu:
            for (VendorPayment vendorPayment : selectedPayments) {
                vendorPayment.setRefID(receipt.getRefID());
            }
            return selectedPayments;
        }
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound views; every view access after this point would hit null.
        unbinder.unbind();
        // An invoice list still loading would land on the unbound views; it is dropped with them.
        invoicePresenter.cancelRequests();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title and adapter come before setupCheckBox and loadInvoices, because the box listener
        // and the load callbacks use invoiceAdapter.
        setupTitle();
        setupAdapter();
        setupCheckBox();
        loadInvoices();
    }

    @Override
    public void initViews(View v) {
        // This fragment's own binding, released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * The layout must contain the four ids the binding requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_invoice;
    }
}
