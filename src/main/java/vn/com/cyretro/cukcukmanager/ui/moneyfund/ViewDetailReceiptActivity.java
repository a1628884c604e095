/*
 * Shows the full detail of one money-fund receipt, one of two layouts depending on its ref type.
 * onCreate binds the views and reads a ReceiptModel from the intent. It then sets up tab listeners
 * and both list adapters and asks ReceiptPresenter for the ReceiptResponse off the main thread;
 * onReceiptLoaded stores that response and calls bindReceiptData. For return or import-item ref
 * types the header gets a status badge and a three-tab strip, and each tab rebinds the same shared
 * rows through bindReturnReceipt, bindPayReceiptInfo or bindInvoiceInfo; other types get payin or
 * payout labels and a detail list. Edit opens AddReceiptActivity with JSON extras and reloads on
 * RESULT_OK, while delete confirms in a dialog, calls the presenter and finishes with RESULT_OK.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fund.adapters.DetailReceiptAdapter;
import app.fund.adapters.ReceiptDetailAdapter;
import app.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.ReceiptPresenter;

import java.util.ArrayList;
import java.util.List;

import enums.DeleteAction;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.AddedToDebtOrPayinType;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.PaymentType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptResponse;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReturnType;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;
import vn.com.cyretro.cukcukmanager.entities.fund.VoucherReference;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.ConfirmDeleteMoneyFundDialog;

/**
 * Every binder and handler below wraps its work in try/catch and passes failures to
 * CommonUtils.logException, so a missing field or a null list stops that one method part way and
 * leaves the rows it had not reached as they were, instead of closing the screen.
 */
public class ViewDetailReceiptActivity extends BaseActivity {

    /**
     * Gives BaseActivity an empty screen name; nothing in this class reads it.
     */
    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * The one list on the screen, shared by both adapters: bindReceiptData attaches detailAdapter,
     * and bindReturnReceipt switches it to invoiceAdapter.
     */
    @BindView(R.id.rcvInvoice)
    RecyclerView rcvInvoice;

    @BindView(R.id.titleToolbar)
    TextView tvTitleToolbar;

    /**
     * Edit and delete icons are hidden for return or import items, for device types 1 and 2, and
     * for ref types that MoneyFundRefType does not allow to be edited or deleted.
     */
    @BindView(R.id.ivEdit)
    ImageView ivEdit;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.btnLeft)
    ImageView btnBack;

    /**
     * Used only as a display of the stored debt flag: bindReceiptData sets its checked state from
     * the model and hides it whenever that state is unchecked.
     */
    @BindView(R.id.cbDebtCalculator)
    CheckBox cbDebtCalculator;

    /**
     * With tvDetailReceipt, forms a two-way switch inside lnDetailVoucher that swaps detailAdapter
     * between debt vouchers and plain detail lines.
     */
    @BindView(R.id.tvDetailVoucher)
    TextView tvDetailVoucher;

    @BindView(R.id.tvDetailReceipt)
    TextView tvDetailReceipt;

    /**
     * The three tabs tvInOutReceipt, tvReceipt and tvInvoice exist only for return or import
     * items; their labels and visibility come from bindReceiptType and their highlight from the
     * three highlight methods.
     */
    @BindView(R.id.tvInOutReceipt)
    TextView tvInOutReceipt;

    @BindView(R.id.tvReceipt)
    TextView tvReceipt;

    @BindView(R.id.tvInvoice)
    TextView tvInvoice;

    /**
     * The value rows from here down are shared by every binder, which rewrites both the title and
     * the value for its own case, so whichever binder ran last decides what each row shows.
     */
    @BindView(R.id.tvRefNo)
    TextView tvRefNo;

    @BindView(R.id.tvRefDate)
    TextView tvRefDate;

    @BindView(R.id.tvReceiptAmount)
    TextView tvReceiptAmount;

    @BindView(R.id.tvTitleObjectName)
    TextView tvTitleObjectName;

    @BindView(R.id.tvObjectName)
    TextView tvObjectName;

    @BindView(R.id.tvTitleContactName)
    TextView tvTitleContactName;

    @BindView(R.id.tvContactName)
    TextView tvContactName;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvTitleReason)
    TextView tvTitleReason;

    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.tvTitleEmployeeName)
    TextView tvTitleEmployeeName;

    @BindView(R.id.tvEmployeeName)
    TextView tvEmployeeName;

    /**
     * Besides bank or account names, bindReturnReceipt also writes the joined list of referenced
     * voucher numbers into this row, under the title R.string.ref.
     */
    @BindView(R.id.tvBankAccount)
    TextView tvBankAccount;

    /**
     * Visible only when bindDetailType finds a detail type other than OTHER; lnTitleDetail takes
     * its place otherwise.
     */
    @BindView(R.id.lnDetailVoucher)
    LinearLayout lnDetailVoucher;

    @BindView(R.id.lnReason)
    LinearLayout lnReason;

    @BindView(R.id.lnEmployeeName)
    LinearLayout lnEmployeeName;

    @BindView(R.id.lnAddress)
    LinearLayout lnAddress;

    @BindView(R.id.lnContactName)
    LinearLayout lnContactName;

    @BindView(R.id.lnObjectName)
    LinearLayout lnObjectName;

    @BindView(R.id.tvTitleBankAccount)
    TextView tvTitleBankAccount;

    @BindView(R.id.lnBankAccount)
    LinearLayout lnBankAccount;

    /**
     * Filled only by bindReceiptType, so it stays empty for receipts outside the return or import
     * branch.
     */
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;

    /**
     * Holds an HTML-formatted heading built from R.string.title_ref_type; bindReceiptData shows it
     * only for return or import items.
     */
    @BindView(R.id.tvTitleRefType)
    TextView tvTitleRefType;

    /**
     * Holds the summed quantity of all detail lines, set in bindReceiptType.
     */
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;

    /**
     * bindReceiptType hides this row for a debt-reduction return and for a debt purchase with no
     * invoice number.
     */
    @BindView(R.id.lnReceiptType)
    LinearLayout lnReceiptType;
    @BindView(R.id.lnTotalQuantity)
    LinearLayout lnTotalQuantity;
    /**
     * Status badge whose text, colour and border bindReceiptData picks from the return type and
     * payment type.
     */
    @BindView(R.id.lnStatus)
    LinearLayout lnStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.lnTitleDetail)
    LinearLayout lnTitleDetail;

    /**
     * Created with null and with its buttons and arrow hidden; it shows plain detail lines, vendor
     * payments or customer receipts depending on the detail type and the selected voucher tab.
     */
    private DetailReceiptAdapter detailAdapter;

    /**
     * Created anew on each loadReceiptFromServer call, which onCreate makes before any click can
     * arrive; onClickDelete reuses it for the delete request and to register that request's
     * disposable.
     */
    private ReceiptPresenter presenter;

    /**
     * Null until the first successful load; every binder and click handler reads it, and their
     * try/catch blocks absorb the exception if one runs before it is set.
     */
    private ReceiptResponse receiptResponse;
    /**
     * Receives the detail lines through replaceItems when bindReturnReceipt switches the list to
     * it.
     */
    private ReceiptDetailAdapter invoiceAdapter;
    /**
     * Parsed from the intent; only its RefID and RefType are read, to fetch the full receipt and
     * to delete it.
     */
    private ReceiptModel receiptModel;

    /**
     * Starts as OTHER and is replaced in bindDetailType; showVoucherTab reads it to choose between
     * vendor payments and customer receipts.
     */
    private DetailReceiptType detailReceiptType = DetailReceiptType.OTHER;
    /**
     * Placeholder for any absent value; some branches write the same "--" text as a literal.
     */
    private final String emptyValue = "--";
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity is started; results go to onEditResult.
     */
    private final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onEditResult(result);
            });

    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.btnLeft)
    void onClickBack() {
        finish();
    }

    /**
     * Binds the in/out tab of a return or import item and then swaps the list to invoiceAdapter.
     * The purchase-return ref types take the second branch, and every other ref type takes the
     * first.
     */
    private void bindReturnReceipt() {
        try {
            // First branch: vendor in the object row, delivery person as contact, journal memo as
            // description, buying employee, and referenced voucher numbers in the bank-account
            // row.
            if (receiptResponse.getReceiptModel().getRefType() != MoneyFundRefType.INCOME_RETURN_BUY_BANK.getValue()
                    && receiptResponse.getReceiptModel().getRefType() != MoneyFundRefType.INCOME_RETURN_BUY_CASH.getValue()) {
                this.tvRefNo.setText(receiptResponse.getReceiptModel().getRefNo());
                this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getRefDate(), "dd/MM/yyyy HH:mm"));
                this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                this.tvTitleObjectName.setText(getString(R.string.title_supplier));
                // Vendor label precedence: "name - code" when both are present, otherwise
                // whichever is present, otherwise "--". Example: name "ABC" and code "NCC01" give
                // "ABC - NCC01"; an empty name with code "NCC01" gives "NCC01".
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                        && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
                } else {
                    this.tvObjectName.setText(emptyValue);
                }

                // Visibility is set explicitly in each branch because the receipt and invoice tabs
                // hide this same row, and tab clicks rebind the views without resetting them.
                this.lnContactName.setVisibility(View.VISIBLE);
                tvTitleContactName.setText(getString(R.string.label_delivery));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getContactName())) {
                    this.tvContactName.setText(receiptResponse.getReceiptModel().getContactName());
                } else {
                    this.tvContactName.setText(emptyValue);
                }
                this.lnAddress.setVisibility(View.GONE);

                tvTitleReason.setText(getString(R.string.detail_receipt_description));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getJournalMemo())) {
                    this.tvReason.setText(receiptResponse.getReceiptModel().getJournalMemo());
                } else {
                    this.tvReason.setText(emptyValue);
                }
                this.lnEmployeeName.setVisibility(View.VISIBLE);
                tvTitleEmployeeName.setText(getString(R.string.employee_buy_item));
                // Employee label uses the same precedence as the vendor: both parts joined with "
                // - ", otherwise either one, otherwise "--".
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeName())
                        && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                    this.tvEmployeeName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getEmployeeName(), receiptResponse.getReceiptModel().getEmployeeCode()));
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeName())) {
                    this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeName());
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                    this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeCode());
                } else {
                    this.tvEmployeeName.setText(emptyValue);
                }

                // Referenced voucher numbers
                this.lnBankAccount.setVisibility(View.VISIBLE);
                tvTitleBankAccount.setText(getString(R.string.ref));
                // Each VoucherReference links two vouchers. When this receipt is the source (RefID
                // matches), the other side's RefNoReference is collected; when it is the target
                // (RefIDReference matches), that reference's RefNo is collected; references
                // matching neither are skipped.
                if (!CommonUtils.isListEmpty(this.receiptResponse.getVoucherReferenceList())) {
                    List<String> refNoReferenceList = new ArrayList<>();
                    for (VoucherReference reference : receiptResponse.getVoucherReferenceList()) {
                        if (reference.getRefID().equals(receiptResponse.getReceiptModel().getRefID())) {
                            refNoReferenceList.add(reference.getRefNoReference());
                        } else if (reference.getRefIDReference().equals(receiptResponse.getReceiptModel().getRefID())) {
                            refNoReferenceList.add(reference.getRefNo());
                        }
                    }
                    // Joins with ", " and then drops the trailing two characters. Example:
                    // ["NK001", "PC002"] builds "NK001, PC002, " and shows "NK001, PC002".
                    if (refNoReferenceList.size() > 0) {
                        StringBuilder refBuilder = new StringBuilder();
                        for (String s : refNoReferenceList) {
                            refBuilder.append(s).append(", ");
                        }
                        this.tvBankAccount.setText(refBuilder.substring(0, refBuilder.length() - 2));
                    } else {
                        this.tvBankAccount.setText("--");
                    }
                } else {
                    this.tvBankAccount.setText("--");
                }

            } else {
                // Second branch, for the purchase-return ref types: vendor in the object row,
                // receiver as contact, address, and the return reason; here the referenced
                // vouchers go into the employee row and the bank-account row is hidden.
                this.tvRefNo.setText(receiptResponse.getReceiptModel().getRefNo());
                this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getRefDate(), "dd/MM/yyyy HH:mm"));
                this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                this.tvTitleObjectName.setText(getString(R.string.title_supplier));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                        && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
                } else {
                    this.tvObjectName.setText(emptyValue);
                }

                // No setVisibility call here, so the contact and address rows keep whatever
                // visibility an earlier binder left.
                tvTitleContactName.setText(getString(R.string.label_receiver));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getReceiverName())) {
                    this.tvContactName.setText(receiptResponse.getReceiptModel().getReceiverName());
                } else {
                    this.tvContactName.setText(emptyValue);
                }
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getAddress())) {
                    this.tvAddress.setText(receiptResponse.getReceiptModel().getAddress());
                } else {
                    this.tvAddress.setText(emptyValue);
                }

                tvTitleReason.setText(getString(R.string.reason_out_item));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getJournalMemo())) {
                    this.tvReason.setText(receiptResponse.getReceiptModel().getJournalMemo());
                } else {
                    this.tvReason.setText(emptyValue);
                }
                tvTitleEmployeeName.setText(getString(R.string.ref));
                // Same reference matching and ", " joining as in the first branch, written into
                // tvEmployeeName instead of tvBankAccount.
                if (!CommonUtils.isListEmpty(this.receiptResponse.getVoucherReferenceList())) {
                    List<String> refNoReferenceList = new ArrayList<>();
                    for (VoucherReference reference : receiptResponse.getVoucherReferenceList()) {
                        if (reference.getRefID().equals(receiptResponse.getReceiptModel().getRefID())) {
                            refNoReferenceList.add(reference.getRefNoReference());
                        } else if (reference.getRefIDReference().equals(receiptResponse.getReceiptModel().getRefID())) {
                            refNoReferenceList.add(reference.getRefNo());
                        }
                    }
                    if (refNoReferenceList.size() > 0) {
                        StringBuilder refBuilder = new StringBuilder();
                        for (String s : refNoReferenceList) {
                            refBuilder.append(s).append(", ");
                        }
                        this.tvEmployeeName.setText(refBuilder.substring(0, refBuilder.length() - 2));
                    } else {
                        this.tvEmployeeName.setText("--");
                    }
                } else {
                    this.tvEmployeeName.setText("--");
                }
                this.lnBankAccount.setVisibility(View.GONE);
            }

            // Both branches end here, so the in/out tab lists detail lines through invoiceAdapter
            // rather than detailAdapter.
            rcvInvoice.setAdapter(invoiceAdapter);
            invoiceAdapter.replaceItems(receiptResponse.getReceiptDetailList(), true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Binds the invoice tab from the invoice number and date, vendor, address and company tax
     * code, and hides the contact, employee and bank rows. The list adapter is left as it is.
     */
    private void bindInvoiceInfo() {
        try {
            // Without an invoice number nothing is rewritten, so the rows keep the previous tab's
            // values; bindReceiptType shows this tab only when InvNo is non-empty.
            if (CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getInvNo())) {
                return;
            }
            this.tvRefNo.setText(receiptResponse.getReceiptModel().getInvNo());
            // Uses InvDate rather than RefDate, formatted as day/month/year hour:minute.
            this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getInvDate(), "dd/MM/yyyy HH:mm"));
            this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
            this.tvTitleObjectName.setText(getString(R.string.title_supplier));
            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                    && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
            } else {
                this.tvObjectName.setText("--");
            }

            this.lnContactName.setVisibility(View.GONE);

            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getAddress())) {
                this.tvAddress.setText(receiptResponse.getReceiptModel().getAddress());
            } else {
                this.tvAddress.setText("--");
            }

            this.lnAddress.setVisibility(View.VISIBLE);
            // The reason row is reused for the company tax code, so its title is changed to match.
            tvTitleReason.setText(getString(R.string.tax_code));
            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getCompanyTaxCode())) {
                this.tvReason.setText(receiptResponse.getReceiptModel().getCompanyTaxCode());
            } else {
                this.tvReason.setText("--");
            }

            this.lnEmployeeName.setVisibility(View.GONE);
            this.lnBankAccount.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Binds the receipt tab from the cash or bank voucher fields (CARefNo, CARefDate,
     * CAJournalMemo). There are four cases: bank import, other non-return, bank return, and the
     * remaining return type. Each sets every row it needs, because the other tabs share these
     * views.
     */
    private void bindPayReceiptInfo() {
        try {
            if (receiptResponse.getReceiptModel().getRefType() != MoneyFundRefType.INCOME_RETURN_BUY_BANK.getValue()
                    && receiptResponse.getReceiptModel().getRefType() != MoneyFundRefType.INCOME_RETURN_BUY_CASH.getValue()) {
                // Bank import: vendor, address and payment content are shown, contact and employee
                // rows are hidden, and the bank or wallet account name fills the bank row; the
                // return below skips the general non-return block.
                if (receiptResponse.getReceiptModel().getRefType() == MoneyFundRefType.EXPENSE_IMPORT_BANK.getValue()) {
                    this.tvRefNo.setText(receiptResponse.getReceiptModel().getCARefNo());
                    this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getCARefDate(), "dd/MM/yyyy HH:mm"));
                    this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                    this.tvTitleObjectName.setText(getString(R.string.title_supplier));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                            && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                        this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                        this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                        this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
                    } else {
                        this.tvObjectName.setText(emptyValue);
                    }
                    this.lnContactName.setVisibility(View.GONE);
                    this.lnAddress.setVisibility(View.VISIBLE);

                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getAddress())) {
                        this.tvAddress.setText(receiptResponse.getReceiptModel().getAddress());
                    } else {
                        this.tvAddress.setText(emptyValue);
                    }

                    tvTitleReason.setText(getString(R.string.content_payment));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getCAJournalMemo())) {
                        this.tvReason.setText(receiptResponse.getReceiptModel().getCAJournalMemo());
                    } else {
                        this.tvReason.setText(emptyValue);
                    }

                    // mã nhân viên
                    this.lnEmployeeName.setVisibility(View.GONE);

                    this.lnBankAccount.setVisibility(View.VISIBLE);
                    this.tvTitleBankAccount.setText(getString(R.string.bank_or_wallet_account));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getBankName())) {
                        this.tvBankAccount.setText(receiptResponse.getReceiptModel().getBankName());
                    } else {
                        this.tvBankAccount.setText(emptyValue);
                    }
                    return;
                }
                // Any other non-return ref type: vendor, receiver, address and payout reason are
                // shown, and the employee and bank rows are hidden.
                this.tvRefNo.setText(receiptResponse.getReceiptModel().getCARefNo());
                this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getCARefDate(), "dd/MM/yyyy HH:mm"));
                this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                this.tvTitleObjectName.setText(getString(R.string.title_supplier));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                        && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
                } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                    this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
                } else {
                    this.tvObjectName.setText(emptyValue);
                }

                this.lnContactName.setVisibility(View.VISIBLE);
                // Uses the resource-id overload of setText, which shows the same string as
                // getString would.
                tvTitleContactName.setText(R.string.label_receiver);
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getReceiverName())) {
                    this.tvContactName.setText(receiptResponse.getReceiptModel().getReceiverName());
                } else {
                    this.tvContactName.setText("--");
                }
                this.lnAddress.setVisibility(View.VISIBLE);
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getAddress())) {
                    this.tvAddress.setText(receiptResponse.getReceiptModel().getAddress());
                } else {
                    this.tvAddress.setText(emptyValue);
                }

                tvTitleReason.setText(getString(R.string.reason_payout));
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getCAJournalMemo())) {
                    this.tvReason.setText(receiptResponse.getReceiptModel().getCAJournalMemo());
                } else {
                    this.tvReason.setText(emptyValue);
                }
                // mã nhân viên
                this.lnEmployeeName.setVisibility(View.GONE);
                lnBankAccount.setVisibility(View.GONE);
            } else {
                // Bank purchase return: the payer is the object, the contact row is hidden, the
                // address comes from PayerAddress, and the bank name is shown.
                if (receiptResponse.getReceiptModel().getRefType() == MoneyFundRefType.INCOME_RETURN_BUY_BANK.getValue()) {
                    this.tvRefNo.setText(receiptResponse.getReceiptModel().getCARefNo());
                    this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getCARefDate(), "dd/MM/yyyy HH:mm"));
                    this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                    this.tvTitleObjectName.setText(getString(R.string.label_object_submit));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getPayerName())) {
                        this.tvObjectName.setText(receiptResponse.getReceiptModel().getPayerName());
                    } else {
                        this.tvObjectName.setText(emptyValue);
                    }
                    this.lnContactName.setVisibility(View.GONE);

                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getPayerAddress())) {
                        this.tvAddress.setText(receiptResponse.getReceiptModel().getPayerAddress());
                    } else {
                        this.tvAddress.setText(emptyValue);
                    }

                    tvTitleReason.setText(getString(R.string.reason_payin));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getCAJournalMemo())) {
                        this.tvReason.setText(receiptResponse.getReceiptModel().getCAJournalMemo());
                    } else {
                        this.tvReason.setText(emptyValue);
                    }

                    // Employee label takes FullName rather than EmployeeName, with the same "name
                    // - code" precedence and "--" fallback.
                    tvTitleEmployeeName.setText(getString(R.string.employee_payin));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getFullName())
                            && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                        this.tvEmployeeName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getFullName(), receiptResponse.getReceiptModel().getEmployeeCode()));
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getFullName())) {
                        this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getFullName());
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                        this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeCode());
                    } else {
                        this.tvEmployeeName.setText(emptyValue);
                    }

                    this.lnBankAccount.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getBankName())) {
                        this.tvBankAccount.setText(receiptResponse.getReceiptModel().getBankName());
                    } else {
                        this.tvBankAccount.setText(emptyValue);
                    }
                } else {
                    // Remaining return type: the vendor is the object and the payer is shown as
                    // submitter; the bank row is hidden.
                    this.tvRefNo.setText(receiptResponse.getReceiptModel().getCARefNo());
                    this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getCARefDate(), "dd/MM/yyyy HH:mm"));
                    this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
                    this.tvTitleObjectName.setText(getString(R.string.title_supplier));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())
                            && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                        this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getVendorName(), receiptResponse.getReceiptModel().getVendorCode()));
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorName())) {
                        this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorName());
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getVendorCode())) {
                        this.tvObjectName.setText(receiptResponse.getReceiptModel().getVendorCode());
                    } else {
                        this.tvObjectName.setText(emptyValue);
                    }

                    tvTitleContactName.setText(getString(R.string.label_submitter));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getPayerName())) {
                        this.tvContactName.setText(receiptResponse.getReceiptModel().getPayerName());
                    } else {
                        this.tvContactName.setText(emptyValue);
                    }
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getPayerAddress())) {
                        this.tvAddress.setText(receiptResponse.getReceiptModel().getPayerAddress());
                    } else {
                        this.tvAddress.setText(emptyValue);
                    }

                    tvTitleReason.setText(getString(R.string.reason_payin));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getCAJournalMemo())) {
                        this.tvReason.setText(receiptResponse.getReceiptModel().getCAJournalMemo());
                    } else {
                        this.tvReason.setText(emptyValue);
                    }

                    tvTitleEmployeeName.setText(getString(R.string.employee_payin));
                    if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getFullName())
                            && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                        this.tvEmployeeName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getFullName(), receiptResponse.getReceiptModel().getEmployeeCode()));
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getFullName())) {
                        this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getFullName());
                    } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                        this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeCode());
                    } else {
                        this.tvEmployeeName.setText(emptyValue);
                    }
                    this.lnBankAccount.setVisibility(View.GONE);
                }
                // Runs for both return branches; bindReceiptType hides the invoice tab for these
                // ref types as well.
                this.tvInvoice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Prefers a whole ReceiptModel sent as JSON under KEY_MONEY_FUND_RECEIPT. Gson returns null
     * for a null string, and in that case a bare model is built from the RefID and RefType extras.
     * With no extras at all receiptModel stays null, and the load that follows fails inside its
     * own try/catch.
     */
    private void loadReceiptFromIntent() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                receiptModel = GsonUtils.createGson().fromJson(extras.getString("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
                if (receiptModel == null) {
                    this.receiptModel = new ReceiptModel();
                    receiptModel.setRefID(extras.getString("RefID"));
                    // A missing RefType extra reads as 0 through Bundle.getInt.
                    receiptModel.setRefType(extras.getInt("RefType"));
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Fetches the full receipt by RefID and RefType on the io scheduler and delivers it on the
     * main thread, where onReceiptLoaded binds it. Errors are wrapped and logged, so a failed load
     * leaves the current contents on screen. Runs from onCreate and again after a successful edit.
     */
    private void loadReceiptFromServer() {
        try {
            this.presenter = new ReceiptPresenter(this);
            Disposable disposable = presenter.getReceiptResponse(receiptModel.getRefID(), receiptModel.getRefType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onReceiptLoaded, error -> CommonUtils.logException(new Exception(error)));

            // The subscription is handed to the presenter, which holds it alongside the delete
            // request's disposable.
            this.presenter.addDisposable(disposable);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Wires the five tab labels to their handlers with method references; the tabs do nothing
     * until a response has been bound, because each handler reads receiptResponse.
     */
    private void setupTabListeners() {
        try {
            tvDetailVoucher.setOnClickListener(this::showVoucherTab);
            tvDetailReceipt.setOnClickListener(this::showDetailReceiptTab);
            tvInOutReceipt.setOnClickListener(this::showInOutReceiptTab);
            tvReceipt.setOnClickListener(this::showReceiptTab);
            tvInvoice.setOnClickListener(this::showInvoiceTab);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Builds both adapters before any response can arrive, since bindReceiptData and
     * bindReturnReceipt use them directly; detailAdapter is attached first as the default.
     */
    private void setupRecyclerView() {
        try {
            this.detailAdapter = new DetailReceiptAdapter(null);
            detailAdapter.setButtonVisibility(false, false);
            detailAdapter.setArrowVisible(false);
            this.invoiceAdapter = new ReceiptDetailAdapter();
            rcvInvoice.setAdapter(detailAdapter);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * A null response is ignored, so a reload that returns nothing keeps the previously bound
     * data.
     */
    private void onReceiptLoaded(ReceiptResponse response) {
        if (response != null) {
            this.receiptResponse = response;
            bindReceiptData();
        }
    }

    /**
     * Highlights the voucher tab and fills detailAdapter with vendor payments for DEBT_PAYMENT or
     * customer receipts for DEBT_COLLECTION, using an empty list when the source list is null or
     * empty; for any other detail type only the colours change.
     */
    private void showVoucherTab(View view) {
        this.tvDetailVoucher.setTextColor(getResources().getColor(R.color.white));
        this.tvDetailVoucher.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_blue, getTheme()));

        this.tvDetailReceipt.setTextColor(getResources().getColor(R.color.black));
        this.tvDetailReceipt.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, getTheme()));
        if (detailReceiptType == DetailReceiptType.DEBT_PAYMENT) {
            if (this.receiptResponse.getVendorPaymentList() != null && this.receiptResponse.getVendorPaymentList().size() > 0) {
                this.detailAdapter.setPayments(this.receiptResponse.getVendorPaymentList(), true);
            } else {
                this.detailAdapter.setPayments(new ArrayList<VendorPayment>(), true);
            }
        } else if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
            if (this.receiptResponse.getCustomerReceiptList() != null && this.receiptResponse.getCustomerReceiptList().size() > 0) {
                this.detailAdapter.setReceipts(this.receiptResponse.getCustomerReceiptList(), true);
            } else {
                this.detailAdapter.setReceipts(new ArrayList<CustomerReceipt>(), true);
            }
        }
    }

    /**
     * Highlights the detail tab and shows the plain detail lines in detailAdapter.
     */
    private void showDetailReceiptTab(View view) {
        this.tvDetailReceipt.setTextColor(getResources().getColor(R.color.white));
        this.tvDetailReceipt.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.selector_btn_blue, getTheme()));
        this.tvDetailVoucher.setTextColor(getResources().getColor(R.color.black));
        this.tvDetailVoucher.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_transparent, getTheme()));
        this.detailAdapter.setDetails(receiptResponse.getReceiptDetailList(), true);
    }

    /**
     * Each of the three strip tabs first moves the highlight and then rebinds the shared rows for
     * its own view of the receipt.
     */
    private void showInOutReceiptTab(View view) {
        this.highlightInOutTab();
        this.bindReturnReceipt();
    }

    private void showReceiptTab(View view) {
        this.highlightReceiptTab();
        this.bindPayReceiptInfo();
    }

    private void showInvoiceTab(View view) {
        this.highlightInvoiceTab();
        this.bindInvoiceInfo();
    }

    /**
     * Opens a confirm dialog showing the ref number and the ref type resolved from it. The delete
     * runs in the dialog's success callback, and only when the device is online; without a network
     * a toast appears and nothing is sent.
     */
    @OnClick(R.id.ivDelete)
    void onClickDelete() {
        try {
            ConfirmDeleteMoneyFundDialog deleteDialog = new ConfirmDeleteMoneyFundDialog(
                    DeleteAction.Delete,
                    receiptResponse.getReceiptModel().getRefNo(),
                    MoneyFundRefType.getType(receiptResponse.getReceiptModel().getRefType()),
                    new ConfirmDeleteMoneyFundDialog.DeleteSuccessListener() {
                        @Override
                        public void onSuccess() {
                            if (CommonUtils.isNetworkConnected()) {
                                // Thực hiện xoá
                                Disposable disposable = presenter.deleteReceipt(receiptModel.getRefID(),
                                                receiptModel.getRefType())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                result -> {
                                                    // On success RESULT_OK is set before finish so that
                                                    // the calling screen sees the deletion.
                                                    if (result.isSuccess()) {
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {
                                                        // Error type 8 gets a specific message that names
                                                        // the ref number, worded for payin or payout from
                                                        // the receipt type; any other failure shows the
                                                        // generic error toast.
                                                        if (result.getErrorType() == 8) {
                                                            String msg = "";
                                                            if (MoneyFundRefType.getReceiptTypeByRefType(receiptResponse.getReceiptModel().getRefType()) == ReceiptType.PAYIN) {
                                                                msg = String.format(getString(R.string.deleted_ref_no_payin), receiptResponse.getReceiptModel().getRefNo());
                                                            } else {
                                                                msg = String.format(getString(R.string.deleted_ref_no_payout), receiptResponse.getReceiptModel().getRefNo());
                                                            }
                                                            CommonUtils.showToast(ViewDetailReceiptActivity.this, msg);
                                                        } else {
                                                            CommonUtils.showToast(ViewDetailReceiptActivity.this, getString(R.string.common_msg_something_were_wrong));
                                                        }
                                                    }
                                                },
                                                error -> {
                                                    CommonUtils.logException((Exception) error);
                                                });
                                ViewDetailReceiptActivity.this.presenter.addDisposable(disposable);
                            } else {
                                CommonUtils.showToast(ViewDetailReceiptActivity.this, getString(R.string.common_msg_no_internet_to_refresh_data));
                            }
                        }
                    });
            // The dialog is shown through the support fragment manager under this activity's class
            // name as its tag.
            deleteDialog.show(getSupportFragmentManager(), "ViewDetailReceiptActivity");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sends everything AddReceiptActivity needs to edit this receipt: the money type and receipt
     * type derived from the ref type, then the model and its four lists as JSON strings, plus a
     * flag that marks edit mode. The result comes back through editLauncher.
     */
    @OnClick(R.id.ivEdit)
    void onClickEdit() {
        try {
            Intent editIntent = new Intent(this, AddReceiptActivity.class);
            editIntent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", MoneyFundRefType.getMoneyTypeByRefType(receiptResponse.getReceiptModel().getRefType()).getValue());
            editIntent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", MoneyFundRefType.getReceiptTypeByRefType(receiptResponse.getReceiptModel().getRefType()).getValue());
            editIntent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receiptResponse.getReceiptModel()));
            editIntent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL", GsonUtils.createGson().toJson(receiptResponse.getReceiptDetailList()));
            editIntent.putExtra("KEY_MONEY_FUND_CUSTOMER_RECEIPT", GsonUtils.createGson().toJson(receiptResponse.getCustomerReceiptList()));
            editIntent.putExtra("KEY_MONEY_FUND_VENDOR_PAYMENT", GsonUtils.createGson().toJson(receiptResponse.getVendorPaymentList()));
            editIntent.putExtra("KEY_MONEY_FUND_VOUCHER_REFERENCE", GsonUtils.createGson().toJson(receiptResponse.getVoucherReferenceList()));
            editIntent.putExtra("KEY_MONEY_FUND_EDIT_RECEIPT", true);
            this.editLauncher.launch(editIntent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Only RESULT_OK triggers a reload from the server; any other result leaves the screen
     * unchanged.
     */
    private void onEditResult(ActivityResult result) {
        try {
            if (result.getResultCode() == RESULT_OK) {
                loadReceiptFromServer();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Each highlight method clears the background and colour of the other two tabs and underlines
     * its own in blue, so adding a tab means updating all three methods.
     */
    private void highlightInOutTab() {
        try {
            tvReceipt.setBackground(null);
            tvInvoice.setBackground(null);
            tvReceipt.setTextColor(getResources().getColor(R.color.black));
            tvInvoice.setTextColor(getResources().getColor(R.color.black));
            tvInOutReceipt.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.under_line_blue3, getTheme()));
            tvInOutReceipt.setTextColor(getResources().getColor(R.color.blue_4));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void highlightInvoiceTab() {
        try {
            tvReceipt.setBackground(null);
            tvInOutReceipt.setBackground(null);
            tvReceipt.setTextColor(getResources().getColor(R.color.black));
            tvInOutReceipt.setTextColor(getResources().getColor(R.color.black));
            tvInvoice.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.under_line_blue3, getTheme()));
            tvInvoice.setTextColor(getResources().getColor(R.color.blue_4));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void highlightReceiptTab() {
        try {
            tvInOutReceipt.setBackground(null);
            tvInvoice.setBackground(null);
            tvInOutReceipt.setTextColor(getResources().getColor(R.color.black));
            tvInvoice.setTextColor(getResources().getColor(R.color.black));
            tvReceipt.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.under_line_blue3, getTheme()));
            tvReceipt.setTextColor(getResources().getColor(R.color.blue_4));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Sets the strip tab labels, which tabs are visible, and the HTML ref-type heading. It also
     * fills the total quantity and total amount. Purchase returns are split by return type (debt
     * reduction, bank, or cash), and the other ref types by payment type (bank, cash, or debt).
     */
    private void bindReceiptType() {
        try {
            if (receiptResponse.getReceiptModel().getRefType() == MoneyFundRefType.INCOME_RETURN_BUY_BANK.getValue()
                    || receiptResponse.getReceiptModel().getRefType() == MoneyFundRefType.INCOME_RETURN_BUY_CASH.getValue()) {
                tvInOutReceipt.setText(R.string.out_receipt);
                // Ghi giảm công nợ
                if (receiptResponse.getReceiptModel().getReturnType() == ReturnType.DEBT_REDUCATION.getValue()) {
                    // The kind of ref type is inserted into the title_ref_type format string and
                    // the result is parsed as legacy-mode HTML, so the resource can carry markup
                    // such as bold text.
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.income_return_debt_reducation)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    // A debt-reduction return moves no money, so the strip row is hidden and only
                    // the heading is set.
                    this.lnReceiptType.setVisibility(View.GONE);
                } else if (receiptResponse.getReceiptModel().getReturnType() == ReturnType.BANK.getValue()) {
                    lnReceiptType.setVisibility(View.VISIBLE);
                    tvReceipt.setText(R.string.take_money_item_title_tranfer);
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.income_return_by_bank)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    // Hoàn tiền mặt
                } else {
                    lnReceiptType.setVisibility(View.VISIBLE);
                    tvReceipt.setText(R.string.payin);
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.income_return_by_cash)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                tvInvoice.setVisibility(View.GONE);
            } else {
                tvInOutReceipt.setText(R.string.in_receipt);
                if (receiptResponse.getReceiptModel().getPaymentType() == PaymentType.PAY_BANK.getValue()) {
                    tvReceipt.setText(R.string.delegate_expenses);
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.expense_import_bank)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else if (receiptResponse.getReceiptModel().getPaymentType() == PaymentType.PAY_CASH.getValue()) {
                    tvReceipt.setText(R.string.payout);
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.expense_import_cash)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    // Debt purchase: no payment voucher tab, and the strip row is shown only when
                    // there is an invoice to open.
                    tvReceipt.setVisibility(View.GONE);
                    this.tvTitleRefType.setText(HtmlCompat.fromHtml(String.format(getString(R.string.title_ref_type), getString(R.string.expense_import_debt)), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getInvNo())) {
                        lnReceiptType.setVisibility(View.GONE);
                    } else {
                        lnReceiptType.setVisibility(View.VISIBLE);
                    }
                }
                // The invoice tab appears only when an invoice number exists, which keeps
                // bindInvoiceInfo's early return from being reached through a visible tab.
                if (CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getInvNo())) {
                    this.tvInvoice.setVisibility(View.GONE);
                } else {
                    this.tvInvoice.setVisibility(View.VISIBLE);
                    this.tvInvoice.setText(R.string.nav_invoice);
                }
            }
            // Sums the quantity of every detail line as a double before formatting. Example: lines
            // of 2 and 3.5 give 5.5, which formatQuantityRounded then rounds for display; an empty
            // list gives 0.
            double quantity = 0;
            for (ReceiptDetail detail : receiptResponse.getReceiptDetailList()) {
                quantity += detail.getQuantity();
            }
            tvQuantity.setText(String.format(getString(R.string.sales_label_quantity_value), CommonUtils.formatQuantityRounded(quantity)));
            this.tvTotalAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Main binder, run after each successful load. Return or import items get the badge, the strip
     * and the in/out tab as the initial view, with edit and delete hidden. All other ref types get
     * payin or payout labels, the object, contact, address, reason, employee and bank rows, the
     * debt checkbox, the detail list and the edit and delete icons.
     */
    private void bindReceiptData() {
        try {
            if (MoneyFundRefType.isReturnOrImportItem(receiptResponse.getReceiptModel().getRefType())) {
                this.tvTitleRefType.setVisibility(View.VISIBLE);
                this.lnReceiptType.setVisibility(View.VISIBLE);
                this.cbDebtCalculator.setVisibility(View.GONE);
                this.lnTotalQuantity.setVisibility(View.VISIBLE);

                this.lnStatus.setVisibility(View.VISIBLE);
                // Badge: a debt-reduction return shows a red debt-reduction badge. Otherwise a
                // payment type other than DEBT shows a green paid-now badge, and DEBT shows a red
                // supplier-debt badge.
                if (receiptResponse.getReceiptModel().getReturnType() == ReturnType.DEBT_REDUCATION.getValue()) {
                    tvStatus.setText(getString(R.string.debt_reducation));
                    tvStatus.setTextColor(getResources().getColor(R.color.red));
                    lnStatus.setBackgroundResource(R.drawable.bg_border_red_round);

                } else {
                    if (receiptResponse.getReceiptModel().getPaymentType() != PaymentType.DEBT.getValue()) {
                        tvStatus.setText(getString(R.string.payment_now));
                        tvStatus.setTextColor(getResources().getColor(R.color.green));
                        lnStatus.setBackgroundResource(R.drawable.bg_border_green_round);
                    } else {
                        tvStatus.setText(getString(R.string.debt_supplier));
                        tvStatus.setTextColor(getResources().getColor(R.color.red));
                        lnStatus.setBackgroundResource(R.drawable.bg_border_red_round);
                    }
                }
                // bindReceiptType runs first because it decides tab labels and visibility; the
                // in/out tab is then highlighted and bound as the default view.
                bindReceiptType();
                highlightInOutTab();
                bindReturnReceipt();
                this.ivEdit.setVisibility(View.GONE);
                this.ivDelete.setVisibility(View.GONE);
                return;
            }
            this.lnStatus.setVisibility(View.GONE);
            this.lnTotalQuantity.setVisibility(View.GONE);
            // The receipt type derived from the ref type picks the whole label set at once, so
            // payout and payin titles never mix.
            ReceiptType receiptType = MoneyFundRefType.getReceiptTypeByRefType(receiptResponse.getReceiptModel().getRefType());
            if (receiptType == ReceiptType.PAYOUT) {
                tvTitleObjectName.setText(getString(R.string.label_object_receive));
                tvTitleContactName.setText(getString(R.string.label_receiver));
                tvTitleReason.setText(getString(R.string.reason_payout));
                tvTitleEmployeeName.setText(getString(R.string.employee_payout));
                tvTitleBankAccount.setText(getString(R.string.payout_account));
            } else {
                tvTitleObjectName.setText(getString(R.string.label_object_submit));
                tvTitleContactName.setText(getString(R.string.label_submitter));
                tvTitleReason.setText(getString(R.string.reason_payin));
                tvTitleEmployeeName.setText(getString(R.string.employee_payin));
                tvTitleBankAccount.setText(getString(R.string.payin_account));
            }
            this.tvRefNo.setText(receiptResponse.getReceiptModel().getRefNo());
            this.tvRefDate.setText(CommonUtils.formatDateWithPattern(receiptResponse.getReceiptModel().getRefDate(), "dd/MM/yyyy HH:mm"));
            this.tvReceiptAmount.setText(CommonUtils.formatAmount(receiptResponse.getReceiptModel().getTotalAmount()));

            // Không hiển thị
            this.tvTitleRefType.setVisibility(View.GONE);
            this.lnReceiptType.setVisibility(View.GONE);

            // Object label precedence: "name - code" when both are present, otherwise either one,
            // otherwise "--".
            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getObjectName())
                    && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getObjectCode())) {
                this.tvObjectName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getObjectName(), receiptResponse.getReceiptModel().getObjectCode()));
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getObjectName())) {
                this.tvObjectName.setText(receiptResponse.getReceiptModel().getObjectName());
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getObjectCode())) {
                this.tvObjectName.setText(receiptResponse.getReceiptModel().getObjectCode());
            } else {
                this.tvObjectName.setText(emptyValue);
            }

            if (MoneyFundRefType.getMoneyTypeByRefType(receiptResponse.getReceiptModel().getRefType()) == MoneyType.CASH) {
                this.lnContactName.setVisibility(View.VISIBLE);
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getContactName())) {
                    this.tvContactName.setText(receiptResponse.getReceiptModel().getContactName());
                } else {
                    this.tvContactName.setText(emptyValue);
                }
            } else {
                this.lnContactName.setVisibility(View.GONE);
            }
            this.lnContactName.setVisibility(View.GONE);

            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getAddress())) {
                this.tvAddress.setText(receiptResponse.getReceiptModel().getAddress());
            } else {
                this.tvAddress.setText(emptyValue);
            }

            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getReason())) {
                this.tvReason.setText(receiptResponse.getReceiptModel().getReason());
            } else {
                this.tvReason.setText(emptyValue);
            }
            if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeName())
                    && !CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                this.tvEmployeeName.setText(String.format("%s - %s", receiptResponse.getReceiptModel().getEmployeeName(), receiptResponse.getReceiptModel().getEmployeeCode()));
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeName())) {
                this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeName());
            } else if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getEmployeeCode())) {
                this.tvEmployeeName.setText(receiptResponse.getReceiptModel().getEmployeeCode());
            } else {
                this.tvEmployeeName.setText(emptyValue);
            }

            // The bank-account row is shown only for money types other than CASH, and it shows
            // BankAccountName.
            if (MoneyFundRefType.getMoneyTypeByRefType(receiptResponse.getReceiptModel().getRefType()) != MoneyType.CASH) {
                this.lnBankAccount.setVisibility(View.VISIBLE);
                if (!CommonUtils.isNullOrEmpty(receiptResponse.getReceiptModel().getBankAccountName())) {
                    this.tvBankAccount.setText(receiptResponse.getReceiptModel().getBankAccountName());
                } else {
                    this.tvBankAccount.setText(emptyValue);
                }
            } else {
                this.lnBankAccount.setVisibility(View.GONE);
            }

            // For payin, the checkbox is checked whenever AddedToDebtOrPayin is not NONE. Its
            // label then says debt or other income; any other value keeps the checkbox's existing
            // text.
            if (receiptType == ReceiptType.PAYIN) {
                this.cbDebtCalculator.setChecked(receiptResponse.getReceiptModel().getAddedToDebtOrPayin() != AddedToDebtOrPayinType.NONE.getValue());

                if (!this.cbDebtCalculator.isChecked()) {
                    this.cbDebtCalculator.setVisibility(View.GONE);
                } else {
                    this.cbDebtCalculator.setVisibility(View.VISIBLE);
                    if (receiptResponse.getReceiptModel().getAddedToDebtOrPayin() == AddedToDebtOrPayinType.CALCULATOR_DEBT.getValue()) {
                        this.cbDebtCalculator.setText(R.string.debt_calculating);
                    } else if (receiptResponse.getReceiptModel().getAddedToDebtOrPayin() == AddedToDebtOrPayinType.ANOTHER_INCOME.getValue()) {
                        this.cbDebtCalculator.setText(R.string.other_income_calculating);
                    }
                }
            } else {
                // For payout, the checkbox follows the boolean isCalculatorDebt and uses the debt
                // label when checked.
                this.cbDebtCalculator.setChecked(receiptResponse.getReceiptModel().isCalculatorDebt());
                if (!this.cbDebtCalculator.isChecked()) {
                    this.cbDebtCalculator.setVisibility(View.GONE);
                } else {
                    this.cbDebtCalculator.setVisibility(View.VISIBLE);
                    this.cbDebtCalculator.setText(R.string.debt_calculating);
                }
            }

            // The detail type must be resolved before the list is filled, because it decides which
            // header is shown and what showVoucherTab will load later.
            bindDetailType();
            // The detail adapter is re-attached because bindReturnReceipt may have pointed the
            // same list at invoiceAdapter.
            this.rcvInvoice.setAdapter(this.detailAdapter);
            this.detailAdapter.setDetails(receiptResponse.getReceiptDetailList(), true);
            // Receipts from device types 1 and 2 cannot be edited or deleted here
            if (receiptResponse.getReceiptModel().getDeviceType() == 1
                    || receiptResponse.getReceiptModel().getDeviceType() == 2
                    || !MoneyFundRefType.getRefTypeCanEditOrDelete(receiptResponse.getReceiptModel().getRefType())) {
                // The two icons are shown or hidden together, so edit and delete are available
                // only as a pair.
                this.ivEdit.setVisibility(View.GONE);
                this.ivDelete.setVisibility(View.GONE);
            } else {
                this.ivEdit.setVisibility(View.VISIBLE);
                this.ivDelete.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Stores the detail type for later tab clicks. OTHER shows the plain detail title, and every
     * other type shows the voucher/detail switch instead.
     */
    private void bindDetailType() {
        try {
            detailReceiptType = MoneyFundRefType.getDetailReceiptTypeByRefType(receiptResponse.getReceiptModel().getRefType());
            if (detailReceiptType == DetailReceiptType.OTHER) {
                this.lnTitleDetail.setVisibility(View.VISIBLE);
                this.lnDetailVoucher.setVisibility(View.GONE);
            } else {
                this.lnTitleDetail.setVisibility(View.GONE);
                this.lnDetailVoucher.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Order matters here: ButterKnife must bind the views before any of them are touched, and
     * receiptModel must be read from the intent before the server load that uses its RefID and
     * RefType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail_receipt);
        ButterKnife.bind(this);
        loadReceiptFromIntent();
        setupTabListeners();
        setupRecyclerView();
        loadReceiptFromServer();
    }
}
