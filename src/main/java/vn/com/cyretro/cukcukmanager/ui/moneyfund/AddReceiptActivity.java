/*
 * Builds a new money-fund receipt, or edits an existing one, for a pay-in or pay-out in cash or
 * through a bank. onCreate reads the mode, the receipt and its row lists from JSON intent extras
 * before any view setup, because every later step branches on that state. Sub-screens for general
 * info, voucher, invoice selection and detail lines return JSON through result launchers, and the
 * handlers merge it into the shared `receipt` and its three row lists. When editing, rows are
 * flagged ADD, EDIT or DELETE instead of being removed. The save button shows the total of the
 * non-deleted detail rows, and saving goes asynchronously through the presenter, which toasts and
 * closes the screen on success.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fund.adapters.DetailReceiptAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import presenter.ReceiptPresenter;

import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import app.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.fund.BudgetItem;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.EditMode;
import vn.com.cyretro.cukcukmanager.entities.fund.LoadType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;
import vn.com.cyretro.cukcukmanager.entities.fund.VoucherReference;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;

/**
 * One screen instance owns a single receipt under construction. The row lists are mutated in place
 * by the listener and result handlers. All Rx results are observed on the main thread, so these
 * fields are only touched from there.
 */
public class AddReceiptActivity extends BaseActivity {
    
    // Views
    @BindView(R.id.btnLeft) ImageView btnBack;
    @BindView(R.id.title_toolbar) TextView tvTitle;
    @BindView(R.id.tvTitleSelectInvoice) TextView tvTitleSelectInvoice;
    @BindView(R.id.tvVoucher) TextView tvVoucher;
    @BindView(R.id.tvGeneralInfo) TextView tvGeneralInfo;
    @BindView(R.id.tvDetailReceipt) TextView tvDetailReceipt;
    @BindView(R.id.tvDetailVoucher) TextView tvDetailVoucher;
    @BindView(R.id.rcvDetail) RecyclerView rcvDetail;
    @BindView(R.id.buttonAddReceipt) MISALeftDrawableButton buttonAddReceipt;
    @BindView(R.id.lnSelectInvoice) LinearLayout lnSelectInvoice;
    @BindView(R.id.lnDetailOther) LinearLayout lnDetailOther;
    @BindView(R.id.tvAddDetailReceipt) TextView tvAddDetailReceipt;
    @BindView(R.id.lnVoucher) LinearLayout lnVoucher;
    @BindView(R.id.lnDetailVoucher) LinearLayout lnDetailVoucher;
    @BindView(R.id.spnReceiptType) MISASpinner<SettingsItem> spnReceiptType;
    
    // Data and State
    private ReceiptPresenter presenter;
    /**
     * A single adapter serves all three row kinds; each display method swaps in one list and its
     * clickability and button flags.
     */
    private DetailReceiptAdapter adapter;
    /**
     * These defaults hold only when the intent has no extras. readIntentExtras overwrites them,
     * and money and receipt type then stay fixed for the screen's lifetime.
     */
    private MoneyType moneyType = MoneyType.CASH;
    private ReceiptType receiptType = ReceiptType.PAYOUT;
    /**
     * The only type the user can change, through the spinner. It decides which sections are
     * visible, which tab list is shown and the receipt's RefType.
     */
    private DetailReceiptType detailReceiptType = DetailReceiptType.OTHER;
    /**
     * True switches row removal to DELETE flags, skips fetching a new reference number, and binds
     * the receipt passed in instead of creating one.
     */
    private boolean editing = false;
    /**
     * In create mode this is null until initRecyclerView builds it. In edit mode it comes from the
     * intent JSON.
     */
    private ReceiptModel receipt;
    /**
     * May be null in edit mode when the extra is absent; the null checks elsewhere guard against
     * that.
     */
    private List<ReceiptDetail> receiptDetails;
    private List<CustomerReceipt> customerReceipts;
    private List<VendorPayment> vendorPayments;
    /**
     * Only read from the extras and handed unchanged to saveReceipt.
     */
    private List<VoucherReference> voucherReferences;
    
    // Listeners
    private DetailReceiptAdapter.DetailReceiptListener detailListener = new DetailReceiptAdapter.DetailReceiptListener() {
        @Override
        public void onEdit(ReceiptDetail detail) {
            try {
                // The row goes to the detail screen as JSON, and onDetailResult matches the
                // returned row back by RefDetailID.
                openAddDetail(detail);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public void onItemClick(ReceiptDetail detail) {
            try {
                openAddDetail(detail);
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        @Override
        public void onDelete(ReceiptDetail detail) {
            try {
                // Rows are matched by RefDetailID. In create mode the match is removed and the
                // loop stops at once, because continuing a for-each over an ArrayList after remove
                // would throw ConcurrentModificationException. In edit mode the row stays in the
                // list flagged DELETE so the save can send the deletion, and the loop carries on.
                for (ReceiptDetail d : receiptDetails) {
                    if (d.getRefDetailID().equals(detail.getRefDetailID())) {
                        if (editing) {
                            detail.setEditMode(EditMode.DELETE.getValue());
                        } else {
                            receiptDetails.remove(d);
                            break;
                        }
                    }
                }
                // Renumbers SortOrder to close the gap left by a removal, then refreshes the list
                // and the button total, which skips DELETE rows.
                sortDetails(receiptDetails);
                displayReceiptDetails(receiptDetails);
                updateTotalAmount();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    };
    
    // Launchers
    private ActivityResultLauncher<Intent> selectInvoiceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> AddReceiptActivity.this.onSelectInvoiceResult(result)
    );
    private ActivityResultLauncher<Intent> generalLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> AddReceiptActivity.this.onGeneralInfoResult(result)
    );
    private ActivityResultLauncher<Intent> voucherLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> AddReceiptActivity.this.onVoucherResult(result)
    );
    private ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> AddReceiptActivity.this.onDetailResult(result)
    );
    
    /**
     * Views are bound first and the extras read next, because setupViews and initRecyclerView both
     * depend on editing, receipt, moneyType and receiptType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receipt);
        ButterKnife.bind(this);
        
        readIntentExtras();
        setupViews();
        initRecyclerView();
        setupTabListeners();
    }
    
    @Override
    public String getScreenName() {
        return "";
    }
    
    /**
     * Sets up the title, spinner and invoice header, then labels the add-detail link by pay-in or
     * pay-out. In create mode `receipt` is still null at this point; the spinner listener only
     * uses it on a later user click.
     */
    private void setupViews() {
        try {
            setupTitle();
            setupReceiptTypeSpinner();
            updateTitleSelectInvoice();
            
            // Set add detail button title based on receipt type
            if (this.receiptType == ReceiptType.PAYOUT) {
                tvAddDetailReceipt.setText(R.string.add_detail_payout_receipt);
            } else {
                tvAddDetailReceipt.setText(R.string.add_detail_payin_receipt);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Picks one of eight titles from money type, receipt type and add or edit mode. The add title
     * is set first and replaced when editing.
     */
    private void setupTitle() {
        try {
            if (this.moneyType == MoneyType.CASH) {
                if (this.receiptType == ReceiptType.PAYOUT) {
                    tvTitle.setText(getResources().getString(R.string.add_cash_payout_receipt));
                    if (editing)
                        tvTitle.setText(getResources().getString(R.string.edit_cash_payout_receipt));
                } else {
                    tvTitle.setText(getResources().getString(R.string.add_cash_payin_receipt));
                    if (editing)
                        tvTitle.setText(getResources().getString(R.string.edit_cash_payin_receipt));
                }
            } else {
                if (this.receiptType == ReceiptType.PAYOUT) {
                    tvTitle.setText(getResources().getString(R.string.add_bank_payout_receipt));
                    if (editing)
                        tvTitle.setText(getResources().getString(R.string.edit_bank_payout_receipt));
                } else {
                    tvTitle.setText(getResources().getString(R.string.add_bank_payin_receipt));
                    if (editing)
                        tvTitle.setText(getResources().getString(R.string.edit_bank_payin_receipt));
                }
            }
            btnBack.setImageResource(R.drawable.ic_back_svg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Fills the spinner and sets the starting selection. Picking an entry changes
     * detailReceiptType, recomputes the RefType, requests a new reference number in create mode,
     * and resets every row list.
     */
    private void setupReceiptTypeSpinner() {
        try {
            spnReceiptType.setItemsWithListener(buildReceiptTypeItems(), new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem settingsItem, int position) {
                    try {
                        spnReceiptType.setText(settingsItem.getTitle());
                        spnReceiptType.setPositionSelected(position);
                        
                        // Compared before detailReceiptType is overwritten. Re-picking the same
                        // type leaves rows untouched when editing. In create mode the lists are
                        // cleared either way.
                        boolean isReset = detailReceiptType.getValue() != settingsItem.getSettingEnum();
                        
                        detailReceiptType = DetailReceiptType.getType(settingsItem.getSettingEnum());
                        // RefType is derived from the money type, receipt type and detail type
                        // together, so it has to be recomputed whenever the detail type changes.
                        receipt.setRefType(MoneyFundRefType.getTypeByMoneyReceiptType(
                            moneyType, receiptType, detailReceiptType).getValue());
                        
                        // The counterpart label goes back to its placeholder; only the label is
                        // reset here.
                        tvGeneralInfo.setText(R.string.general_information);
                        loadRefNo();
                        updateTitleSelectInvoice();
                        updateSectionVisibility();
                        
                        // Editing flags every row of all three lists DELETE and keeps them, so the
                        // server can delete them on save. Creating simply empties the lists.
                        if (editing) {
                            if (isReset) {
                                if (receiptDetails != null && receiptDetails.size() > 0) {
                                    for (ReceiptDetail detail : receiptDetails) {
                                        detail.setEditMode(EditMode.DELETE.getValue());
                                    }
                                }
                                if (customerReceipts != null && customerReceipts.size() > 0) {
                                    for (CustomerReceipt customerReceipt : customerReceipts) {
                                        customerReceipt.setEditMode(EditMode.DELETE.getValue());
                                    }
                                }
                                if (vendorPayments != null && vendorPayments.size() > 0) {
                                    for (VendorPayment vendorPayment : vendorPayments) {
                                        vendorPayment.setEditMode(EditMode.DELETE.getValue());
                                    }
                                }
                            }
                        } else {
                            if (receiptDetails != null) {
                                receiptDetails.clear();
                            }
                            if (customerReceipts != null) {
                                customerReceipts.clear();
                            }
                            if (vendorPayments != null) {
                                vendorPayments.clear();
                            }
                        }
                        
                        // Each display call also reassigns its field to the same list, so the
                        // fields and the adapter stay in step after the reset.
                        displayReceiptDetails(receiptDetails);
                        displayCustomerReceipts(customerReceipts);
                        displayVendorPayments(vendorPayments);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
            
            // Create mode always starts on OTHER. Edit mode derives the type from the stored
            // RefType and selects position 1 for any debt type, which matches
            // buildReceiptTypeItems putting the debt entry second.
            if (!editing) {
                spnReceiptType.setText(getString(R.string.receipt_type_other));
                spnReceiptType.setPositionSelected(0);
                detailReceiptType = DetailReceiptType.OTHER;
            } else {
                detailReceiptType = MoneyFundRefType.getDetailReceiptTypeByRefType(receipt.getRefType());
                spnReceiptType.setText(DetailReceiptType.getContent(detailReceiptType.getValue(), this));
                if (detailReceiptType == DetailReceiptType.OTHER) {
                    spnReceiptType.setPositionSelected(0);
                } else {
                    spnReceiptType.setPositionSelected(1);
                }
            }
            // Runs after the starting type is set, so the visible sections match it from the first
            // frame.
            updateSectionVisibility();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Always two entries: OTHER first, then debt payment for PAYOUT or debt collection for PAYIN.
     * Each item's setting enum carries the DetailReceiptType value that onItemClick maps back.
     */
    private List<SettingsItem> buildReceiptTypeItems() {
        List<SettingsItem> data = new ArrayList<>();
        if (this.receiptType == ReceiptType.PAYOUT) {
            data.add(new SettingsItem(getString(R.string.receipt_type_other), 
                getString(R.string.receipt_type_other), DetailReceiptType.OTHER.getValue()));
            data.add(new SettingsItem(getString(R.string.receipt_type_debt_payment), 
                getString(R.string.receipt_type_debt_payment), DetailReceiptType.DEBT_PAYMENT.getValue()));
        } else {
            data.add(new SettingsItem(getString(R.string.receipt_type_other), 
                getString(R.string.receipt_type_other), DetailReceiptType.OTHER.getValue()));
            data.add(new SettingsItem(getString(R.string.receipt_type_debt_collection), 
                getString(R.string.receipt_type_debt_collection), DetailReceiptType.DEBT_COLLECTION.getValue()));
        }
        return data;
    }
    
    /**
     * OTHER returns early because the invoice section is hidden for it. Otherwise the lower-cased
     * type label fills the title template's placeholder.
     */
    private void updateTitleSelectInvoice() {
        try {
            if (this.detailReceiptType == DetailReceiptType.OTHER) {
                return;
            }
            
            if (this.detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
                tvTitleSelectInvoice.setText(String.format(getString(R.string.title_select_invoice), 
                    getString(R.string.receipt_type_debt_collection).toLowerCase()));
            } else if (this.detailReceiptType == DetailReceiptType.DEBT_PAYMENT) {
                tvTitleSelectInvoice.setText(String.format(getString(R.string.title_select_invoice), 
                    getString(R.string.receipt_type_debt_payment).toLowerCase()));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * OTHER shows the manual-detail section. Both debt types show the invoice picker and the
     * voucher tab instead.
     */
    private void updateSectionVisibility() {
        try {
            if (this.detailReceiptType == DetailReceiptType.OTHER) {
                lnSelectInvoice.setVisibility(View.GONE);
                lnDetailOther.setVisibility(View.VISIBLE);
                lnDetailVoucher.setVisibility(View.GONE);
            } else {
                lnSelectInvoice.setVisibility(View.VISIBLE);
                lnDetailOther.setVisibility(View.GONE);
                lnDetailVoucher.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Sends the existing row together with receipt and money type; the edited row returns through
     * detailLauncher to onDetailResult.
     */
    private void openAddDetail(ReceiptDetail detail) {
        try {
            Intent intent = new Intent(this, AddDetailReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL", GsonUtils.createGson().toJson(detail));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", receiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
            detailLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * The presenter is created here, so loadRefNo and loadBudgetItems only work after this call.
     * Create mode builds a fresh receipt with a random UUID RefID, the session branch and the
     * current RefType, then fetches a reference number asynchronously. Edit mode only binds the
     * receipt from the extras.
     */
    private void initRecyclerView() {
        try {
            presenter = new ReceiptPresenter(this);
            adapter = new DetailReceiptAdapter(detailListener);
            rcvDetail.setHasFixedSize(true);
            rcvDetail.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rcvDetail.setLayoutManager(layoutManager);
            
            if (!editing) {
                receipt = new ReceiptModel();
                receiptDetails = new ArrayList<>();
                if (CommonUtils.isNullOrEmpty(receipt.getRefID())) {
                    receipt.setRefID(UUID.randomUUID().toString());
                }
                receipt.setBranchID(presenter.session.getBranch().getBranchID());
                receipt.setRefType(MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue());
                loadRefNo();
            } else {
                bindReceiptInfo();
            }
            // Runs in both modes so the button text and enabled state are right before any user
            // action.
            updateTotalAmount();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    private void setupTabListeners() {
        try {
            tvDetailVoucher.setOnClickListener(this::onVoucherTabClick);
            tvDetailReceipt.setOnClickListener(this::onReceiptTabClick);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Shows vendor payments for DEBT_PAYMENT and customer receipts for DEBT_COLLECTION. OTHER
     * shows nothing here, since its voucher tab is hidden.
     */
    private void onVoucherTabClick(View v) {
        tvDetailVoucher.setTextColor(getResources().getColor(R.color.white));
        tvDetailVoucher.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_blue, getTheme()));
        tvDetailReceipt.setTextColor(getResources().getColor(R.color.black));
        tvDetailReceipt.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, getTheme()));
        
        if (detailReceiptType == DetailReceiptType.DEBT_PAYMENT) {
            displayVendorPayments(vendorPayments);
        } else if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
            displayCustomerReceipts(customerReceipts);
        }
    }
    
    /**
     * Swaps the tab colours and shows the detail rows again.
     */
    private void onReceiptTabClick(View v) {
        tvDetailReceipt.setTextColor(getResources().getColor(R.color.white));
        tvDetailReceipt.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_blue, getTheme()));
        tvDetailVoucher.setTextColor(getResources().getColor(R.color.black));
        tvDetailVoucher.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, getTheme()));
        displayReceiptDetails(receiptDetails);
    }
    
    /**
     * Takes over the counterpart, date, RefID, employee, reason and total from the invoice
     * picker's receipt. RefID is copied before any row is stamped, so new rows with an empty RefID
     * receive the returned ID.
     */
    private void onSelectInvoiceResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        
        ReceiptModel resultReceipt = GsonUtils.createGson().fromJson(
            result.getData().getStringExtra("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
        receipt.setObjectID(resultReceipt.getObjectID());
        receipt.setObjectCode(resultReceipt.getObjectCode());
        receipt.setObjectName(resultReceipt.getObjectName());
        receipt.setObjectType(resultReceipt.getObjectType());
        receipt.setAddress(resultReceipt.getAddress());
        receipt.setRefDate(resultReceipt.getRefDate());
        receipt.setRefID(resultReceipt.getRefID());
        receipt.setEmployeeID(resultReceipt.getEmployeeID());
        receipt.setEmployeeName(resultReceipt.getEmployeeName());
        receipt.setEmployeeCode(resultReceipt.getEmployeeCode());
        receipt.setReason(resultReceipt.getReason());
        receipt.setTotalAmount(resultReceipt.getTotalAmount());
        
        // Reads the reason and total copied just above, so it must stay after them. The default
        // detail row is then completed asynchronously.
        syncDefaultDetail();
        
        // Debt collection merges customer receipts from their own extra; every other type merges
        // vendor payments.
        if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
            Type type = new CustomerReceiptTypeToken(this).getType();
            List<CustomerReceipt> receiptList = GsonUtils.createGson().fromJson(
                result.getData().getStringExtra("KEY_MONEY_FUND_CUSTOMER_RECEIPT"), type);
            
            // An empty incoming list changes nothing. With no rows yet, every incoming row is
            // stamped ADD, even in edit mode. Otherwise rows are merged by VoucherRefID: for
            // existing [A] and incoming [A', B], A takes A's amounts and description and becomes
            // EDIT if it was saved, and B is appended as ADD.
            if (!CommonUtils.isListEmpty(receiptList)) {
                if (CommonUtils.isListEmpty(customerReceipts)) {
                    customerReceipts = new ArrayList<>();
                    for (CustomerReceipt customerReceipt : receiptList) {
                        if (CommonUtils.isNullOrEmpty(customerReceipt.getRefID())) {
                            customerReceipt.setRefID(this.receipt.getRefID());
                        }
                        customerReceipt.setEditMode(EditMode.ADD.getValue());
                    }
                    customerReceipts.addAll(receiptList);
                    displayCustomerReceipts(customerReceipts);
                } else {
                    List<CustomerReceipt> receiptsToAdd = new ArrayList<>();
                    for (CustomerReceipt newReceipt : receiptList) {
                        boolean found = false;
                        for (CustomerReceipt existingReceipt : customerReceipts) {
                            if (newReceipt.getVoucherRefID().equals(existingReceipt.getVoucherRefID())) {
                                existingReceipt.setReceivableAmount(newReceipt.getReceivableAmount());
                                existingReceipt.setReceiveAmount(newReceipt.getReceiveAmount());
                                existingReceipt.setRemainAmount(newReceipt.getRemainAmount());
                                existingReceipt.setDescription(newReceipt.getDescription());
                                
                                // A row added in this session stays ADD, so the save inserts it
                                // instead of updating a row that is not stored yet.
                                if (editing && existingReceipt.getEditMode() != EditMode.ADD.getValue()) {
                                    existingReceipt.setEditMode(EditMode.EDIT.getValue());
                                }
                                found = true;
                            }
                        }
                        if (!found) {
                            if (CommonUtils.isNullOrEmpty(newReceipt.getRefID())) {
                                newReceipt.setRefID(this.receipt.getRefID());
                            }
                            newReceipt.setEditMode(EditMode.ADD.getValue());
                            receiptsToAdd.add(newReceipt);
                        }
                    }
                    // The list is refreshed only when rows are appended; updated rows were changed
                    // in place.
                    if (receiptsToAdd.size() > 0) {
                        customerReceipts.addAll(receiptsToAdd);
                        displayCustomerReceipts(customerReceipts);
                    }
                }
            }
        } else {
            // Same merge, keyed by PUVoucherRefID. Here only a null list is skipped, so an empty
            // result with no existing rows still creates an empty list.
            Type type = new VendorPaymentTypeToken(this).getType();
            List<VendorPayment> paymentList = GsonUtils.createGson().fromJson(
                result.getData().getStringExtra("KEY_MONEY_FUND_VENDOR_PAYMENT"), type);
            
            if (paymentList != null) {
                if (CommonUtils.isListEmpty(vendorPayments)) {
                    vendorPayments = new ArrayList<>();
                    for (VendorPayment vendorPayment : paymentList) {
                        if (CommonUtils.isNullOrEmpty(vendorPayment.getRefID())) {
                            vendorPayment.setRefID(receipt.getRefID());
                        }
                        vendorPayment.setEditMode(EditMode.ADD.getValue());
                    }
                    vendorPayments.addAll(paymentList);
                    displayVendorPayments(vendorPayments);
                } else {
                    List<VendorPayment> paymentsToAdd = new ArrayList<>();
                    for (VendorPayment newPayment : paymentList) {
                        boolean found = false;
                        for (VendorPayment existingPayment : vendorPayments) {
                            if (newPayment.getPUVoucherRefID().equals(existingPayment.getPUVoucherRefID())) {
                                existingPayment.setPayableAmount(newPayment.getPayableAmount());
                                existingPayment.setPayAmount(newPayment.getPayAmount());
                                existingPayment.setRemainAmount(newPayment.getRemainAmount());
                                existingPayment.setDescription(newPayment.getDescription());
                                if (editing && existingPayment.getEditMode() != EditMode.ADD.getValue()) {
                                    existingPayment.setEditMode(EditMode.EDIT.getValue());
                                }
                                found = true;
                            }
                        }
                        if (!found) {
                            if (CommonUtils.isNullOrEmpty(newPayment.getRefID())) {
                                newPayment.setRefID(receipt.getRefID());
                            }
                            newPayment.setEditMode(EditMode.ADD.getValue());
                            paymentsToAdd.add(newPayment);
                        }
                    }
                    if (paymentsToAdd.size() > 0) {
                        vendorPayments.addAll(paymentsToAdd);
                        displayVendorPayments(vendorPayments);
                    }
                }
            }
        }
        // Refreshes the voucher and counterpart labels and shows the detail rows, so the receipt
        // tab is highlighted to match the list on screen.
        bindReceiptInfo();
        highlightReceiptTab();
    }
    
    private void onGeneralInfoResult(ActivityResult result) {
        try {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            
            ReceiptModel resultReceipt = GsonUtils.createGson().fromJson(
                result.getData().getStringExtra("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
            if (resultReceipt == null) {
                return;
            }
            
            // For debt types the selected invoices belong to the chosen counterpart. When the
            // ObjectID changes, all rows are cleared (flagged DELETE when editing) and the total
            // is recalculated. An empty
            // previous ObjectID means nothing was chosen yet, so nothing is cleared.
            if (detailReceiptType != DetailReceiptType.OTHER) {
                // For example, an ObjectID change from A to B clears the rows, while A to A, or a
                // first choice from nothing, keeps them.
                if (!CommonUtils.isNullOrEmpty(receipt.getObjectID()) && !receipt.getObjectID().equals(resultReceipt.getObjectID())) {
                    if (editing) {
                        if (receiptDetails != null) {
                            for (ReceiptDetail detail : receiptDetails) {
                                detail.setEditMode(EditMode.DELETE.getValue());
                            }
                        }
                        if (customerReceipts != null) {
                            for (CustomerReceipt customerReceipt : customerReceipts) {
                                customerReceipt.setEditMode(EditMode.DELETE.getValue());
                            }
                        }
                        if (vendorPayments != null) {
                            for (VendorPayment vendorPayment : vendorPayments) {
                                vendorPayment.setEditMode(EditMode.DELETE.getValue());
                            }
                        }
                    } else {
                        if (receiptDetails != null) receiptDetails.clear();
                        if (customerReceipts != null) customerReceipts.clear();
                        if (vendorPayments != null) vendorPayments.clear();
                    }
                    updateTotalAmount();
                }
                // The receipt tab is highlighted for every debt type, whether or not rows were
                // cleared.
                highlightReceiptTab();
            }
            
            // Copies the counterpart, contact, reason, employee and bank account. The reference
            // number and date are left alone; the voucher screen sets those.
            receipt.setObjectID(resultReceipt.getObjectID());
            receipt.setObjectCode(resultReceipt.getObjectCode());
            receipt.setObjectName(resultReceipt.getObjectName());
            receipt.setObjectType(resultReceipt.getObjectType());
            receipt.setContactName(resultReceipt.getContactName());
            receipt.setAddress(resultReceipt.getAddress());
            receipt.setReason(resultReceipt.getReason());
            receipt.setEmployeeID(resultReceipt.getEmployeeID());
            receipt.setEmployeeCode(resultReceipt.getEmployeeCode());
            receipt.setEmployeeName(resultReceipt.getEmployeeName());
            receipt.setBankAccountID(resultReceipt.getBankAccountID());
            receipt.setBankAccountName(resultReceipt.getBankAccountName());
            bindReceiptInfo();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Takes only the reference number, date and the two debt flags from the voucher screen; all
     * other receipt fields stay as they are.
     */
    private void onVoucherResult(ActivityResult result) {
        try {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            
            ReceiptModel resultReceipt = GsonUtils.createGson().fromJson(
                result.getData().getStringExtra("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
            if (resultReceipt == null) {
                return;
            }
            
            receipt.setRefNo(resultReceipt.getRefNo());
            receipt.setRefDate(resultReceipt.getRefDate());
            receipt.setAddedToDebtOrPayin(resultReceipt.getAddedToDebtOrPayin());
            receipt.setCalculatorDebt(resultReceipt.isCalculatorDebt());
            bindReceiptInfo();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Merges one returned detail by RefDetailID. A match gets its amount, description and budget
     * item, and becomes EDIT if it was a saved row while editing. A new row gets the receipt's
     * RefID if it has none, is marked ADD, appended and re-sorted. A null receiptDetails makes the
     * loop throw, which is logged, and nothing is added.
     */
    private void onDetailResult(ActivityResult result) {
        try {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            
            ReceiptDetail resultDetail = GsonUtils.createGson().fromJson(
                result.getData().getStringExtra("KEY_MONEY_FUND_RECEIPT_DETAIL"), ReceiptDetail.class);
            if (resultDetail == null) {
                return;
            }
            
            boolean found = false;
            for (ReceiptDetail existingDetail : receiptDetails) {
                if (existingDetail.getRefDetailID().equals(resultDetail.getRefDetailID())) {
                    existingDetail.setAmount(resultDetail.getAmount());
                    existingDetail.setDescription(resultDetail.getDescription());
                    existingDetail.setBudgetItemID(resultDetail.getBudgetItemID());
                    existingDetail.setBudgetItemName(resultDetail.getBudgetItemName());
                    if (editing && existingDetail.getEditMode() != EditMode.ADD.getValue()) {
                        existingDetail.setEditMode(EditMode.EDIT.getValue());
                    }
                    found = true;
                }
            }
            if (!found) {
                if (CommonUtils.isNullOrEmpty(resultDetail.getRefID())) {
                    resultDetail.setRefID(receipt.getRefID());
                }
                resultDetail.setEditMode(EditMode.ADD.getValue());
                receiptDetails.add(resultDetail);
                sortDetails(receiptDetails);
            }
            displayReceiptDetails(receiptDetails);
            // The total is recomputed after both paths, because either one can change an amount.
            updateTotalAmount();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * On success it shows the add or edit message with the RefNo, returns RESULT_OK and closes. On
     * failure the screen stays open: error type 7 selects the exist_ref_no messages, 5 selects the
     * already_edit messages only while editing, and anything else gets the generic message. A null
     * response does nothing.
     */
    private void handleSaveResult(ResponseObjectResult responseObjectResult) {
        if (responseObjectResult == null) {
            return;
        }
        
        if (responseObjectResult.isSuccess()) {
            String message;
            if (editing) {
                if (receiptType == ReceiptType.PAYIN) {
                    message = String.format(getString(R.string.edit_receipt_success_payin), receipt.getRefNo());
                } else {
                    message = String.format(getString(R.string.edit_receipt_success_payout), receipt.getRefNo());
                }
            } else {
                if (receiptType == ReceiptType.PAYIN) {
                    message = String.format(getString(R.string.add_receipt_success_payin), receipt.getRefNo());
                } else {
                    message = String.format(getString(R.string.add_receipt_success_payout), receipt.getRefNo());
                }
            }
            CommonUtils.showToast(AddReceiptActivity.this, message);
            setResult(RESULT_OK);
            finish();
        } else {
            String message;
            if (responseObjectResult.getErrorType() == 7) {
                if (receiptType == ReceiptType.PAYIN) {
                    message = String.format(getString(R.string.exist_ref_no_payin), receipt.getRefNo());
                } else {
                    message = String.format(getString(R.string.exist_ref_no_payout), receipt.getRefNo());
                }
            } else if (editing && responseObjectResult.getErrorType() == 5) {
                if (receiptType == ReceiptType.PAYIN) {
                    message = String.format(getString(R.string.already_edit_ref_no_payin), receipt.getRefNo());
                } else {
                    message = String.format(getString(R.string.already_edit_ref_no_payout), receipt.getRefNo());
                }
            } else {
                message = getString(R.string.common_msg_something_were_wrong);
            }
            CommonUtils.showToast(AddReceiptActivity.this, message);
        }
    }
    
    /**
     * The voucher label is set only when both number and date exist, as "number - dd/MM/yyyy
     * HH:mm". The counterpart label shows "name - code", for example "Store A - C01", or just the
     * name; without a name it is left unchanged. The detail rows are always redisplayed.
     */
    private void bindReceiptInfo() {
        try {
            if (!CommonUtils.isNullOrEmpty(receipt.getRefNo()) && receipt.getRefDate() != null) {
                tvVoucher.setText(receipt.getRefNo().concat(" - ")
                    .concat(CommonUtils.formatDateWithPattern(receipt.getRefDate(), "dd/MM/yyyy HH:mm")));
            }
            if (!CommonUtils.isNullOrEmpty(receipt.getObjectName()) && !CommonUtils.isNullOrEmpty(receipt.getObjectCode())) {
                tvGeneralInfo.setText(receipt.getObjectName().concat(" - ").concat(receipt.getObjectCode()));
            } else if (!CommonUtils.isNullOrEmpty(receipt.getObjectName())) {
                tvGeneralInfo.setText(receipt.getObjectName());
            }
            displayReceiptDetails(receiptDetails);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Stores the caller's list in the field as is, even null, and gives the adapter an empty list
     * instead. OTHER rows are not clickable and get both button flags on; debt rows are clickable
     * with the second flag off.
     */
    public void displayReceiptDetails(List<ReceiptDetail> receiptDetails) {
        try {
            this.receiptDetails = receiptDetails;
            if (receiptDetails == null) {
                receiptDetails = new ArrayList<>();
            }
            adapter.setDetails(receiptDetails, true);
            if (detailReceiptType == DetailReceiptType.OTHER) {
                adapter.setItemClickable(false);
                adapter.setButtonVisibility(true, true);
            } else {
                adapter.setItemClickable(true);
                adapter.setButtonVisibility(true, false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Customer receipts are read-only in the list: not clickable, both button flags off. A null
     * list is stored but shown as empty.
     */
    public void displayCustomerReceipts(List<CustomerReceipt> data) {
        try {
            this.customerReceipts = data;
            if (data == null) {
                data = new ArrayList<>();
            }
            adapter.setReceipts(data, true);
            adapter.setItemClickable(false);
            adapter.setButtonVisibility(false, false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Read-only display like customer receipts, but for vendor payments.
     */
    public void displayVendorPayments(List<VendorPayment> data) {
        try {
            this.vendorPayments = data;
            if (data == null) {
                data = new ArrayList<>();
            }
            adapter.setPayments(data, true);
            adapter.setItemClickable(false);
            adapter.setButtonVisibility(false, false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * The total comes only from detail rows that are not DELETE; customer receipts and vendor
     * payments do not count. For rows 100000, 50000 (DELETE) and 20000 it gives 120000. The total
     * is written back to the receipt, and the button is enabled only when it is above zero.
     */
    private void updateTotalAmount() {
        try {
            double totalAmount = 0;
            if (receiptDetails != null && receiptDetails.size() > 0) {
                for (ReceiptDetail detail : receiptDetails) {
                    if (detail.getEditMode() != EditMode.DELETE.getValue()) {
                        totalAmount += detail.getAmount();
                    }
                }
            }
            
            String buttonText;
            if (!editing) {
                buttonText = String.format(getString(R.string.add_receipt), CommonUtils.formatAmount(totalAmount));
            } else {
                buttonText = String.format(getString(R.string.edit_receipt), CommonUtils.formatAmount(totalAmount));
            }
            buttonAddReceipt.setTvContent(buttonText);
            
            receipt.setTotalAmount(totalAmount);
            
            if (totalAmount > 0) {
                buttonAddReceipt.getLlButton().setBackgroundResource(R.drawable.selector_btn_blue);
                buttonAddReceipt.setEnabled(true);
            } else {
                buttonAddReceipt.getLlButton().setBackgroundResource(R.drawable.bg_border_gray_radius_4dp);
                buttonAddReceipt.setEnabled(false);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Debt receipts keep one detail row mirroring the receipt's reason and total. The first
     * existing row is reused; otherwise a new row is built with a random RefDetailID. A new row
     * only reaches the list once the budget items load, so an empty or failed load leaves it
     * unshown.
     */
    private void syncDefaultDetail() {
        try {
            ReceiptDetail detail;
            if (CommonUtils.isListEmpty(receiptDetails)) {
                detail = new ReceiptDetail();
                detail.setRefID(receipt.getRefID());
                detail.setRefDetailID(UUID.randomUUID().toString());
                detail.setDescription(receipt.getReason());
                detail.setAmount(receipt.getTotalAmount());
            } else {
                detail = receiptDetails.get(0);
                detail.setDescription(receipt.getReason());
                detail.setAmount(receipt.getTotalAmount());
            }
            loadBudgetItems(detail);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * PAYIN loads pay-in budget items and PAYOUT loads pay-out items, both active only. The
     * subscription goes to the presenter, and errors are logged.
     */
    private void loadBudgetItems(ReceiptDetail detail) {
        try {
            int budgetItemType = BudgetItem.BudgetItemType.BudgetItemPayout.getValue();
            if (this.receiptType == ReceiptType.PAYIN) {
                budgetItemType = BudgetItem.BudgetItemType.BudgetItemPayIn.getValue();
            }
            Disposable disposable = presenter.getBudgetItems(LoadType.ACTIVE.getValue(), budgetItemType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> AddReceiptActivity.this.onBudgetItemsLoaded(detail, data),
                            throwable -> CommonUtils.logException(new Exception(throwable)));
            presenter.addDisposable(disposable);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * The default budget name depends on the debt type and is set before the search, so it stays
     * even when no item matches (and the ID is then unchanged). isNew is worked out before the
     * loop, because a match sets the row to ADD.
     */
    private void onBudgetItemsLoaded(ReceiptDetail detail, List<BudgetItem> data) {
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        String defaultName = getString(R.string.payin_from_sale);
        if (detailReceiptType == DetailReceiptType.DEBT_PAYMENT) {
            defaultName = getString(R.string.payout_for_material);
        }
        detail.setBudgetItemName(defaultName);
        // A row counts as new if it is absent from the list or was already marked ADD in this
        // session.
        boolean isNew = receiptDetails == null || !receiptDetails.contains(detail)
                || detail.getEditMode() == EditMode.ADD.getValue();
        for (BudgetItem budgetItem : data) {
            if (budgetItem.getBudgetItemName().equalsIgnoreCase(defaultName)) {
                detail.setBudgetItemName(budgetItem.getBudgetItemName());
                detail.setBudgetItemID(budgetItem.getBudgetItemID());
                detail.setEditMode(EditMode.ADD.getValue());
                break;
            }
        }
        // In edit mode a saved row already in the list is EDIT, overriding the ADD set above, and
        // a freshly built row, or one added in this session, is ADD.
        if (editing) {
            detail.setEditMode(isNew ? EditMode.ADD.getValue() : EditMode.EDIT.getValue());
        }
        // The detail list is replaced by a one-row list holding this row, and the field takes the
        // new list through displayReceiptDetails.
        List<ReceiptDetail> newDetails = new ArrayList<>();
        newDetails.add(detail);
        sortDetails(newDetails);
        displayReceiptDetails(newDetails);
        updateTotalAmount();
    }
    
    /**
     * Collections.sort is stable, so rows with equal SortOrder keep their relative order.
     * Renumbering then makes the orders 0..n-1, for example [3,1,1] becomes [1,1,3] and then
     * [0,1,2]. Null or empty lists are left alone.
     */
    private void sortDetails(List<ReceiptDetail> details) {
        try {
            if (CommonUtils.isListEmpty(details)) {
                return;
            }
            Collections.sort(details, (detail1, detail2) -> AddReceiptActivity.compareBySortOrder(detail1, detail2));
            int order = 0;
            for (ReceiptDetail detail : details) {
                detail.setSortOrder(order++);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Orders rows by ascending SortOrder using CompareToBuilder.
     */
    private static int compareBySortOrder(ReceiptDetail detail1, ReceiptDetail detail2) {
        return new CompareToBuilder().append(detail1.getSortOrder(), detail2.getSortOrder()).toComparison();
    }
    
    /**
     * Only create mode asks for a new number; edit mode keeps the stored one. The request uses the
     * RefType for the current three types, and the subscription passes only a success handler.
     */
    private void loadRefNo() {
        try {
            if (!editing) {
                int refType = MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue();
                Disposable disposable = presenter.getRefNo(refType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> AddReceiptActivity.this.applyRefNo(data));
                presenter.addDisposable(disposable);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Runs on the main thread. It shows the number with the current time and stores both the
     * number and a fresh date on the receipt.
     */
    private void applyRefNo(String refNo) {
        tvVoucher.setText(refNo.concat(" - ")
            .concat(CommonUtils.formatDateWithPattern(new Date(), "dd/MM/yyyy HH:mm")));
        receipt.setRefNo(refNo);
        receipt.setRefDate(new Date());
    }
    
    private void highlightReceiptTab() {
        try {
            tvDetailReceipt.setTextColor(getResources().getColor(R.color.white));
            tvDetailReceipt.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_blue, getTheme()));
            tvDetailVoucher.setTextColor(getResources().getColor(R.color.black));
            tvDetailVoucher.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, getTheme()));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * With no extras the default types stay in place, and receipt stays null until
     * initRecyclerView creates it in create mode. A missing int extra reads as 0, and a missing
     * JSON string makes Gson return null for that field.
     */
    private void readIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                return;
            }
            
            moneyType = MoneyType.getType(bundle.getInt("KEY_MONEY_FUND_MONEY_TYPE"));
            receiptType = ReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_TYPE"));
            editing = bundle.getBoolean("KEY_MONEY_FUND_EDIT_RECEIPT", false);
            
            receipt = GsonUtils.createGson().fromJson(
                bundle.getString("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
            
            // Each anonymous TypeToken subclass captures the full generic list type, so Gson
            // builds typed elements instead of maps.
            Type type = new TypeToken<ArrayList<ReceiptDetail>>(){}.getType();
            receiptDetails = GsonUtils.createGson().fromJson(
                bundle.getString("KEY_MONEY_FUND_RECEIPT_DETAIL"), type);
            
            type = new TypeToken<ArrayList<CustomerReceipt>>(){}.getType();
            customerReceipts = GsonUtils.createGson().fromJson(
                bundle.getString("KEY_MONEY_FUND_CUSTOMER_RECEIPT"), type);
            
            type = new TypeToken<ArrayList<VendorPayment>>(){}.getType();
            vendorPayments = GsonUtils.createGson().fromJson(
                bundle.getString("KEY_MONEY_FUND_VENDOR_PAYMENT"), type);
            
            type = new TypeToken<ArrayList<VoucherReference>>(){}.getType();
            voucherReferences = GsonUtils.createGson().fromJson(
                bundle.getString("KEY_MONEY_FUND_VOUCHER_REFERENCE"), type);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * The RefType is recomputed from the current selections. All lists go to the save, including
     * DELETE-flagged rows, together with the unchanged voucher references and the session branch.
     * The response is handled on the main thread.
     */
    private void saveReceipt() {
        try {
            MoneyFundRefType refType = MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType);
            Disposable disposable = presenter.saveReceipt(
                receipt, receiptDetails, customerReceipts, vendorPayments, voucherReferences,
                refType, presenter.session.getBranch().getBranchID(), editing)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> AddReceiptActivity.this.handleSaveResult(data));
            presenter.addDisposable(disposable);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Reachable only while the total is above zero, since updateTotalAmount disables the button
     * otherwise.
     */
    @OnClick(R.id.buttonAddReceipt)
    void onClickButtonAddReceipt() {
        try {
            saveReceipt();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    @OnClick(R.id.btnLeft)
    void onClickBack() {
        finish();
    }
    
    /**
     * Sends the receipt but no detail, so the returned row has a RefDetailID that is not in the
     * list yet and onDetailResult appends it.
     */
    @OnClick(R.id.tvAddDetailReceipt)
    void onClickAddDetailReceipt() {
        try {
            Intent intent = new Intent(this, AddDetailReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receipt));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", receiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
            detailLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Passes the receipt, all three types and the edit flag so the picker can show invoices for
     * the current counterpart.
     */
    @OnClick(R.id.lnSelectInvoice)
    void onClickSelectInvoice() {
        try {
            Intent intent = new Intent(this, SelectInvoiceActivity.class);
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receipt));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", receiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE", detailReceiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_EDIT_RECEIPT", editing);
            selectInvoiceLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * Same extras as the invoice picker; the result may change the counterpart and clear rows in
     * onGeneralInfoResult.
     */
    @OnClick(R.id.lnGeneralInfo)
    void onClickGeneralInfo() {
        try {
            Intent intent = new Intent(this, GeneralInfoActivity.class);
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receipt));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", receiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE", detailReceiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_EDIT_RECEIPT", editing);
            generalLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    
    /**
     * The voucher screen returns the reference number, date and debt flags, which onVoucherResult
     * copies.
     */
    @OnClick(R.id.lnVoucher)
    void onClickVoucher() {
        try {
            Intent intent = new Intent(this, VoucherOfReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receipt));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", receiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", moneyType.getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE", detailReceiptType.getValue());
            intent.putExtra("KEY_MONEY_FUND_EDIT_RECEIPT", editing);
            voucherLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
