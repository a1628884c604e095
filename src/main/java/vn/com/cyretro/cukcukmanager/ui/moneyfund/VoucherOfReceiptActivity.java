/*
 * Shows a receipt or payment voucher passed in as JSON, lets the user edit its reference number,
 * date and debt handling, and returns the edited model as JSON. onCreate binds views, then sets
 * labels on the toolbar, registers the listeners and finally reads the intent extras; because the
 * listeners are registered first, any setChecked(true) done while loading fires
 * onDebtCheckedChanged, which shows the radio group and picks a radio. The field receiptModel is
 * the shared state that the listeners and the date picker change. The confirm button copies the
 * typed reference number into it, serializes it into the result intent with RESULT_OK, and
 * finishes.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import app.ui.base.BaseActivity;
import callback.DatePickerCallback;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle;
import vn.com.cyretro.cukcukmanager.entities.fund.AddedToDebtOrPayinType;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class VoucherOfReceiptActivity extends BaseActivity {

    @BindView(R.id.title_toolbar)
    TextView tvTitle;

    @BindView(R.id.btnLeft)
    ImageView btnBack;

    @BindView(R.id.etRefNo)
    MISAEditTextWithTitle etRefNo;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.cbDebtCalculator)
    CheckBox cbDebtCalculator;

    @BindView(R.id.rgDebt)
    RadioGroup rgDebt;

    @BindView(R.id.rdbDebt)
    RadioButton rdbDebt;

    @BindView(R.id.rdbAnotherIncome)
    RadioButton rdbAnotherIncome;

    @BindView(R.id.tvTitleTime)
    TextView tvTitleTime;

    private boolean isDetailReceipt = false;
    private ReceiptModel receiptModel;
    private ReceiptType receiptType;
    private MoneyType moneyType;
    private DetailReceiptType detailReceiptType;

    /**
     * Recreated on each date-picker open, then read back by the picker callback, so it only holds
     * the date being picked.
     */
    private Calendar refDateCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_of_receipt);
        ButterKnife.bind(this);
        setupToolbar();
        setupListeners();
        loadIntentData();
    }

    private void setupListeners() {
        try {
            cbDebtCalculator.setOnCheckedChangeListener(this::onDebtCheckedChanged);
            rgDebt.setOnCheckedChangeListener(this::onDebtTypeChanged);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void setupToolbar() {
        try {
            tvTitle.setText(getResources().getString(R.string.voucher));
            btnBack.setImageResource(R.drawable.ic_back_svg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Starts with an empty model, so the listeners and the confirm button have an object to
        // work on even when the intent has no extras.
        receiptModel = new ReceiptModel();
        if (bundle != null) {
            receiptModel = GsonUtils.createGson().fromJson(bundle.getString("KEY_MONEY_FUND_RECEIPT"), ReceiptModel.class);
            // The three type codes are stored as ints in the extras and mapped to their enums
            // through getType.
            receiptType = ReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_TYPE"));
            moneyType = MoneyType.getType(bundle.getInt("KEY_MONEY_FUND_MONEY_TYPE"));
            detailReceiptType = DetailReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE"));
            isDetailReceipt = bundle.getBoolean("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE", false);
            updateLabels();
            etRefNo.setText(receiptModel.getRefNo());
            tvTime.setText(CommonUtils.formatDdMmYyyy(receiptModel.getRefDate()));

            // Only the OTHER detail type offers debt handling; for any other detail type, both the
            // checkbox and the radio group are hidden.
            if (detailReceiptType == DetailReceiptType.OTHER) {
                cbDebtCalculator.setVisibility(View.VISIBLE);
                // For PAYIN the checkbox state comes from the addedToDebtOrPayin code, where any
                // value other than NONE counts as checked; other receipt types use the boolean
                // calculatorDebt flag instead.
                if (receiptType == ReceiptType.PAYIN) {
                    cbDebtCalculator.setChecked(receiptModel.getAddedToDebtOrPayin() != AddedToDebtOrPayinType.NONE.getValue());
                } else {
                    cbDebtCalculator.setChecked(receiptModel.isCalculatorDebt());
                }
            } else {
                cbDebtCalculator.setVisibility(View.GONE);
                rgDebt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps receiptModel in step with the checkbox. Checking it for PAYIN shows the
     * debt/other-income choice, while other types just set calculatorDebt. Unchecking hides the
     * choice and clears the matching field.
     */
    private void onDebtCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (receiptType == ReceiptType.PAYIN) {
                rgDebt.setVisibility(View.VISIBLE);
            } else {
                rgDebt.setVisibility(View.GONE);
                receiptModel.setCalculatorDebt(true);
            }
            // For either receipt type, a NONE code is replaced by a default when the box is
            // checked. With no object ID and no object name, it becomes ANOTHER_INCOME. If either
            // one is present, it becomes CALCULATOR_DEBT. A code that is already set only selects
            // its radio button.
            if (receiptModel.getAddedToDebtOrPayin() == AddedToDebtOrPayinType.NONE.getValue()) {
                if (CommonUtils.isNullOrEmpty(receiptModel.getObjectID()) && CommonUtils.isNullOrEmpty(receiptModel.getObjectName())) {
                    receiptModel.setAddedToDebtOrPayin(AddedToDebtOrPayinType.ANOTHER_INCOME.getValue());
                    // Checking a radio also fires onDebtTypeChanged, which writes the same code
                    // again.
                    rdbAnotherIncome.setChecked(true);
                } else {
                    receiptModel.setAddedToDebtOrPayin(AddedToDebtOrPayinType.CALCULATOR_DEBT.getValue());
                    rdbDebt.setChecked(true);
                }
            } else if (receiptModel.getAddedToDebtOrPayin() == AddedToDebtOrPayinType.CALCULATOR_DEBT.getValue()) {
                rdbDebt.setChecked(true);
            } else if (receiptModel.getAddedToDebtOrPayin() == AddedToDebtOrPayinType.ANOTHER_INCOME.getValue()) {
                rdbAnotherIncome.setChecked(true);
            }
        } else {
            rgDebt.setVisibility(View.GONE);
            // Unchecking resets PAYIN to NONE, which is what loadIntentData reads as unchecked the
            // next time this screen opens.
            if (receiptType == ReceiptType.PAYIN) {
                receiptModel.setAddedToDebtOrPayin(AddedToDebtOrPayinType.NONE.getValue());
            } else {
                receiptModel.setCalculatorDebt(false);
            }
        }
    }

    /**
     * Maps the selected radio to its code. Any other id, such as the -1 a RadioGroup reports when
     * its check is cleared, leaves the model unchanged.
     */
    private void onDebtTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdbDebt:
                receiptModel.setAddedToDebtOrPayin(AddedToDebtOrPayinType.CALCULATOR_DEBT.getValue());
                break;
            case R.id.rdbAnotherIncome:
                receiptModel.setAddedToDebtOrPayin(AddedToDebtOrPayinType.ANOTHER_INCOME.getValue());
                break;
        }
    }

    /**
     * Picks the ref-number title, the time caption and the checkbox text by whether the voucher is
     * PAYIN or not.
     */
    private void updateLabels(){
        try{
            if (receiptType == ReceiptType.PAYIN) {
                etRefNo.setTitle(getString(R.string.payin_ref_no));
                tvTitleTime.setText(getString(R.string.title_time_payin));
                cbDebtCalculator.setText(getString(R.string.debt_calculating_or_another_income));
            } else {
                etRefNo.setTitle(getString(R.string.payout_ref_no));
                tvTitleTime.setText(getString(R.string.title_time_payout));
                cbDebtCalculator.setText(getString(R.string.debt_calculating));
            }
            // The hint is built from the title just set, lower-cased and passed into the
            // format_hint pattern, so this must run after setTitle.
            etRefNo.setHint(String.format(getString(R.string.format_hint), etRefNo.getTitle().toLowerCase()));
        }catch (Exception e){
            CommonUtils.logException(e);
        }

    }

    @OnClick(R.id.btnLeft)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.buttonAddReceipt)
    void onClickButtonAddReceipt() {
        try {
            // Text edits are not tracked by a listener, so the reference number is read from the
            // field only at confirm time.
            receiptModel.setRefNo(etRefNo.getEtContent().getText().toString());
            final Intent intent = new Intent();
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(receiptModel));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.lnTimePick)
    void onClickTimePick() {
        try {
            refDateCalendar = Calendar.getInstance();
            // Seeds the picker from the model's date, or from now if there is none.
            refDateCalendar.setTime((receiptModel != null && receiptModel.getRefDate() != null) ? receiptModel.getRefDate() : new Date());
            int startYear = refDateCalendar.get(Calendar.YEAR);
            int startMonth = refDateCalendar.get(Calendar.MONTH);
            int startDay = refDateCalendar.get(Calendar.DAY_OF_MONTH);
            CommonUtils.showDatePickerDialog(this, getString(R.string.common_label_select_date), new DatePickerCallback() {
                @Override
                public void onCancel(AlertDialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onDateSet(AlertDialog dialog, DatePicker dtpView, View view) {
                    int year = dtpView.getYear();
                    int month = dtpView.getMonth();
                    int day = dtpView.getDayOfMonth();
                    // Only year, month and day are replaced, so the time of day from the seeded
                    // date is kept. Both DatePicker and Calendar use zero-based months, so the
                    // month passes through without adjustment.
                    refDateCalendar.set(Calendar.YEAR, year);
                    refDateCalendar.set(Calendar.MONTH, month);
                    refDateCalendar.set(Calendar.DAY_OF_MONTH, day);
                    // The model and the label are updated together, so the date shown always
                    // matches the date that will be returned.
                    receiptModel.setRefDate(refDateCalendar.getTime());
                    tvTime.setText(CommonUtils.formatDdMmYyyy(refDateCalendar.getTime()));
                }
            }, startDay, startMonth, startYear);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
