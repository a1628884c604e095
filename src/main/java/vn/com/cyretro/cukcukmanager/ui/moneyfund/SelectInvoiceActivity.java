/*
 * Runs a two-step screen for choosing invoices against a receipt, with both steps shown in
 * frContainer. A general-info step picks the account object and date, and a select-invoice step
 * picks the invoices. currentStep records which step is showing, and the back arrow, the system
 * back and the accept button all branch on it. Starting data arrives as intent extras. On accept
 * in the second step, the chosen customer receipts or vendor payments and the receipt go back as
 * JSON in a RESULT_OK intent.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;
import vn.com.cyretro.cukcukmanager.entities.fund.AccountObjectModel;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class SelectInvoiceActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnBack;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.frContainer)
    FrameLayout frContainer;
    @BindView(R.id.buttonAccept)
    MISALeftDrawableButton buttonAccept;

    private GeneralInfoToSelectInvoiceFragment generalInfoFragment;
    private SelectInvoiceFragment selectInvoiceFragment;

    /**
     * Markers for currentStep; they matter only by being distinct from each other and from the
     * initial -1.
     */
    private final int stepGeneral = 101;
    private final int stepSelectInvoice = 102;

    /**
     * onCreate sets it to stepGeneral, so -1 is seen only before the first fragment is shown.
     */
    private int currentStep = -1;
    /**
     * These defaults hold when the intent has no extras or reading them fails.
     */
    private MoneyType moneyType = MoneyType.CASH;
    private ReceiptType receiptType = ReceiptType.PAYOUT;
    private ReceiptModel receiptModel;
    private DetailReceiptType detailReceiptType = DetailReceiptType.OTHER;
    private boolean isEditReceipt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the extras read before the
        // general-info fragment is built, because newInstance takes those fields.
        setContentView(R.layout.activity_select_invoice);
        ButterKnife.bind(this);
        readIntentExtras();
        setupToolbar();
        createGeneralInfoFragment();
    }

    private void readIntentExtras() {
        // One try covers all extras: if one read throws, the fields read before it keep their new
        // values and the rest keep their defaults.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.moneyType = MoneyType.getType(bundle.getInt("KEY_MONEY_FUND_MONEY_TYPE"));
                this.receiptType = ReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_TYPE"));
                // With no receipt string, getString gives null and Gson's fromJson returns null,
                // so receiptModel stays null.
                this.receiptModel = GsonUtils.createGson().fromJson(bundle.getString("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
                this.detailReceiptType = DetailReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE"));
                this.isEditReceipt = bundle.getBoolean("KEY_MONEY_FUND_EDIT_RECEIPT", false);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void setupToolbar() {
        try {
            tvTitle.setText(R.string.select_invoice);
            btnBack.setImageResource(R.drawable.ic_back_svg);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void createGeneralInfoFragment() {
        // Built once; going back re-shows this same instance rather than a new one.
        generalInfoFragment = GeneralInfoToSelectInvoiceFragment.newInstance(moneyType, receiptType, detailReceiptType, receiptModel, isEditReceipt);
        showGeneralInfoFragment();
    }

    private void showGeneralInfoFragment() {
        try {
            currentStep = stepGeneral;
            // replace swaps out whichever fragment occupies frContainer; nothing is added to the
            // back stack, so back handling relies on currentStep alone.
            getSupportFragmentManager().beginTransaction().replace(R.id.frContainer, generalInfoFragment).commit();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private void showSelectInvoiceFragment(AccountObjectModel accountObjectModel, Date date) {
        try {
            currentStep = stepSelectInvoice;
            // A new select fragment is requested on each advance, built from the receiptModel just
            // taken from the general step.
            selectInvoiceFragment = SelectInvoiceFragment.newInstance(accountObjectModel, date, this.receiptModel, detailReceiptType, isEditReceipt);
            getSupportFragmentManager().beginTransaction().replace(R.id.frContainer, selectInvoiceFragment).commit();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @OnClick(R.id.btnLeft)
    void onClickBtnBack() {
        try {
            // From the second step the arrow steps back and restores the button label to next;
            // from the first it finishes without setting a result.
            if (currentStep == stepSelectInvoice) {
                showGeneralInfoFragment();
                buttonAccept.setTvContent(getString(R.string.common_next));
            } else {
                finish();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @OnClick(R.id.buttonAccept)
    void onClickButtonAccept() {
        try {
            if (currentStep == stepGeneral) {
                // The first step advances only when the chosen account object has both an ID and a
                // name; otherwise the click does nothing. If getSelectedAccountObject returns
                // null, the exception is caught below and only logged.
                if (CommonUtils.isNullOrEmpty(generalInfoFragment.getSelectedAccountObject().getObjectID()) ||
                        CommonUtils.isNullOrEmpty(generalInfoFragment.getSelectedAccountObject().getObjectName())) {
                    return;
                }
                // The receipt from the first step is stored before the second fragment is built
                // from it.
                this.receiptModel = generalInfoFragment.getReceipt();
                showSelectInvoiceFragment(generalInfoFragment.getSelectedAccountObject(), generalInfoFragment.getSelectedDate());
                buttonAccept.setTvContent(getString(R.string.common_button_ok));
            } else {
                // The negated comparison rejects a total of 0.0, negative totals and NaN alike;
                // for example, 150000.0 passes, while 0.0 returns and leaves the screen open.
                if (selectInvoiceFragment.getReceipt() == null || !(selectInvoiceFragment.getReceipt().getTotalAmount() > 0.0)) {
                    return;
                }
                Intent intent = new Intent();
                String keyIntent, valueIntent;
                // Debt collection returns customer receipts; every other detail type returns
                // vendor payments, each as JSON under its own key.
                if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
                    keyIntent = "KEY_MONEY_FUND_CUSTOMER_RECEIPT";
                    valueIntent = GsonUtils.createGson().toJson(selectInvoiceFragment.getCustomerReceipts());
                } else {
                    keyIntent = "KEY_MONEY_FUND_VENDOR_PAYMENT";
                    valueIntent = GsonUtils.createGson().toJson(selectInvoiceFragment.getVendorPayments());
                }
                intent.putExtra(keyIntent, valueIntent);
                // The receipt itself is sent with either list, so the caller gets both.
                intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(selectInvoiceFragment.getReceipt()));
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors onClickBtnBack without its try/catch, and leaves through super so the default
        // back handling closes the activity.
        if (currentStep == stepSelectInvoice) {
            showGeneralInfoFragment();
            buttonAccept.setTvContent(getString(R.string.common_next));
        } else {
            super.onBackPressed();
        }
    }
}
