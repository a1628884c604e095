/*
 * Screen that creates or edits one detail line (description, amount, budget item) of a pay-in or
 * payout receipt and returns it as JSON to the calling activity. onCreate reads the extras, sets
 * the titles, fills the views from the passed detail or a new one, starts an asynchronous load of
 * active budget items of the matching kind, and wires the auto-complete budget item box whose
 * adapter receives the loaded list. The receiptDetail field is the shared model: the amount dialog
 * and the budget item picker write into it directly, while the description and amount text are
 * copied in only on submit. Submitting ends with RESULT_OK and carries the detail only when its
 * amount is above zero.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.ReceiptPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.ui.base.BaseActivity;

import app.dialog.NumericKeyboardDialog;
import app.fund.adapters.BudgetItemAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAAutoCompleteEditTextSpinner;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithTitle;
import vn.com.cyretro.cukcukmanager.entities.fund.BudgetItem;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.LoadType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

/***
 *Màn Thêm mới dòng chi tiết của chứng từ thu/chi
 */
public class AddDetailReceiptActivity extends BaseActivity {

    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView btnBack;
    @BindView(R.id.etDescription)
    MISAEditTextWithTitle etDescription;
    @BindView(R.id.tvTitleAmount)
    TextView tvTitleAmount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.etBudgetItem)
    MISAAutoCompleteEditTextSpinner etBudgetItem;
    /**
     * Model being edited; null until readIntentExtras finds a detail, then replaced with a new
     * empty one in bindReceiptDetail, so every later step assumes it is non-null.
     */
    private ReceiptDetail receiptDetail;
    private ReceiptType receiptType;
    private MoneyType moneyType;
    /**
     * Auto-complete threshold: suggestions start after one character.
     */
    private final int initialValue = 1;
    private BudgetItemAdapter budgetItemAdapter;
    private ReceiptPresenter presenter;
    /**
     * Stays OTHER when there is no extras bundle; together with the money and receipt types it
     * picks the ref type passed to the budget item adapter.
     */
    private DetailReceiptType detailReceiptType = DetailReceiptType.OTHER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_detail_receipt);
        ButterKnife.bind(this);
        // Order matters: the extras must be read before the title and binding steps, which branch
        // on receiptDetail and receiptType, and bindReceiptDetail must run before
        // setupBudgetItemInput so the adapter is built with a non-null list.
        readIntentExtras();
        setupTitle();
        bindReceiptDetail();
        // The load result is delivered on the main thread after onCreate returns, so the adapter
        // created in the next call exists when onBudgetItemsLoaded uses it.
        loadBudgetItems();
        setupBudgetItemInput();
    }

    /**
     * Convert chuỗi thành số tiền
     */
    private double parseAmount(String input) {
        // Null or empty input, and any text that fails to parse, yield 0; parse errors are logged,
        // not thrown.
        double amount = 0;
        try {
            if (!CommonUtils.isNullOrEmpty(input)) {
                // Uses the app's own separators in place of the locale's; e.g. with '.' grouping
                // and ',' decimal, "1.250.000,5" parses to 1250000.5.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                symbols.setDecimalSeparator(CommonUtils.getDecimalSeparatorChar());
                symbols.setGroupingSeparator(CommonUtils.getGroupingSeparatorChar());
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setDecimalFormatSymbols(symbols);
                // DecimalFormat.parse reads the longest valid leading number, so trailing text is
                // ignored, while text that does not start with a number throws ParseException.
                Number number = decimalFormat.parse(input);
                amount = number.doubleValue();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return amount;
    }

    /**
     * Đọc dữ liệu từ màn trước
     */
    private void readIntentExtras() {
        try {
            // With no extras every field keeps its initial value, leaving receiptDetail null so
            // the screen opens in add mode.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String receiptDetailJson = bundle.getString("KEY_MONEY_FUND_RECEIPT_DETAIL");
                // A missing JSON string makes Gson return null, which also means add mode.
                receiptDetail = GsonUtils.createGson().fromJson(receiptDetailJson, ReceiptDetail.class);
                // Missing int keys read as 0 and are passed to getType unchanged.
                receiptType = ReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_TYPE"));
                moneyType = MoneyType.getType(bundle.getInt("KEY_MONEY_FUND_MONEY_TYPE"));
                detailReceiptType = DetailReceiptType.getType(bundle.getInt("KEY_MONEY_FUND_RECEIPT_DETAIL_TYPE"));
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Lấy danh sách mục thu/chi phù hợp với loại chứng từ
     */
    private void loadBudgetItems() {
        try {
            presenter = new ReceiptPresenter(this);
            // Defaults to payout items; only a PAYIN receipt switches to pay-in items.
            int type = BudgetItem.BudgetItemType.BudgetItemPayout.getValue();
            if (receiptType == ReceiptType.PAYIN) {
                type = BudgetItem.BudgetItemType.BudgetItemPayIn.getValue();
            }
            // The query runs on the IO scheduler and results arrive on the main thread; errors are
            // wrapped and logged, leaving the suggestion list as it was.
            Disposable disposable = presenter.getBudgetItems(LoadType.ACTIVE.getValue(), type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listBudgetItems -> onBudgetItemsLoaded(listBudgetItems),
                            throwable -> CommonUtils.logException(new Exception(throwable)));
            // Registered with the presenter so the subscription can be disposed together with it.
            presenter.addDisposable(disposable);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /***
     * Lấy dữ liệu từ view vào model
     */
    private void saveReceiptDetail() {
        try {
            // An empty description box leaves any existing description in the model unchanged; the
            // same holds for an empty amount box.
            if (!CommonUtils.isNullOrEmpty(etDescription.getEtContent().getText().toString())) {
                receiptDetail.setDescription(etDescription.getEtContent().getText().toString());
            }
            if (!CommonUtils.isNullOrEmpty(tvAmount.getText().toString())) {
                // Re-parses the displayed formatted amount, overwriting the value the dialog
                // stored, so the returned amount is what the screen shows.
                double amount = parseAmount(tvAmount.getText().toString());
                receiptDetail.setAmount(amount);
            }
            // A new detail gets a random UUID once; an edited detail keeps its existing ID.
            if (CommonUtils.isNullOrEmpty(receiptDetail.getRefDetailID())) {
                receiptDetail.setRefDetailID(UUID.randomUUID().toString());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Set tiêu đề khi thêm mục chi/thu
     */
    private void setupTitle() {
        try {
            // receiptDetail is still the raw extra here, as bindReceiptDetail has not run, so
            // non-null means an existing line and the "detail" title replaces the "add" title; any
            // type other than PAYOUT, including null, gets the pay-in texts.
            if (receiptType == ReceiptType.PAYOUT) {
                tvTitle.setText(R.string.add_detail_payout_receipt);
                if (receiptDetail != null) {
                    tvTitle.setText(R.string.detail_payout_receipt);
                }
                etBudgetItem.setTitle(getString(R.string.title_budget_item_payout));
            } else {
                tvTitle.setText(R.string.add_detail_payin_receipt);
                if (receiptDetail != null) {
                    tvTitle.setText(R.string.detail_payin_receipt);
                }
                etBudgetItem.setTitle(getString(R.string.title_budget_item_payin));
            }
            btnBack.setImageResource(R.drawable.ic_back_svg);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Bind model vào view
     */
    private void bindReceiptDetail() {
        try {
            if (receiptDetail == null) {//TH thêm mới
                receiptDetail = new ReceiptDetail();
            }
            if (!CommonUtils.isNullOrEmpty(receiptDetail.getDescription())) {
                etDescription.setText(receiptDetail.getDescription());
            }
            // Zero or negative amounts leave the box empty so its hint shows.
            if (receiptDetail.getAmount() > 0) {
                tvAmount.setText(CommonUtils.formatAmount(receiptDetail.getAmount()));
            }
            if (!CommonUtils.isNullOrEmpty(receiptDetail.getBudgetItemName())) {
                etBudgetItem.setText(receiptDetail.getBudgetItemName());
            }
            // Starts with an empty list so the adapter built later is never given null; a
            // non-empty loaded list replaces it.
            budgetItems = new ArrayList<>();
            // Hints are built from each field's lower-cased title, so they follow the pay-in or
            // payout title set in setupTitle.
            etBudgetItem.setHint(String.format(getString(R.string.format_hint), etBudgetItem.getTitle().toLowerCase()));
            etDescription.setHint(String.format(getString(R.string.format_hint), etDescription.getTitle().toLowerCase()));
            tvAmount.setHint(String.format(getString(R.string.format_hint), tvTitleAmount.getText().toString().toLowerCase()));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Cập nhật danh sách mục thu/chi cho adapter
     */
    private void onBudgetItemsLoaded(List<BudgetItem> budgetItemList) {
        // A null or empty result is ignored, keeping the adapter's current items.
        if (!CommonUtils.isListEmpty(budgetItemList)) {
            budgetItemAdapter.setAllItems(budgetItemList);
            budgetItems = budgetItemList;
        }
    }

    /**
     * sự kiện ấn vào spinner hiển thị listview
     */
    private void onDropDownClick(View view) {
        try {
            // Setting the text, even to the same value, fires the watcher, which refilters and
            // brings up the suggestions; a blank box gets a single space because that meets the
            // one-character threshold.
            etBudgetItem.getEtContent().requestFocus();
            if (CommonUtils.isNullOrEmpty(etBudgetItem.getEtContent().getText().toString().trim())) {
                etBudgetItem.getEtContent().setText(" ");
            } else {
                etBudgetItem.getEtContent().setText(etBudgetItem.getEtContent().getText().toString());
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Suggestion list given to the adapter; set empty in bindReceiptDetail and replaced when items
     * load.
     */
    private List<BudgetItem> budgetItems;

    /**
     * Thiết lập ô nhập mục thu/chi có gợi ý
     */
    private void setupBudgetItemInput() {
        try {
            etBudgetItem.setIsRequire(false);
            etBudgetItem.setDropDownAnchor(etBudgetItem.getId());
            etBudgetItem.getEtContent().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // The ref type comes from the money, receipt and detail types read from the extras, so
            // readIntentExtras must have run first.
            budgetItemAdapter = new BudgetItemAdapter(this, R.layout.item_view_misa_spinner, 50,
                    receiptType, MoneyFundRefType.getTypeByMoneyReceiptType(moneyType, receiptType, detailReceiptType).getValue(), budgetItems);
            etBudgetItem.getEtContent().setAdapter(budgetItemAdapter);
            etBudgetItem.getEtContent().setThreshold(initialValue);
            etBudgetItem.getEtContent().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Filtering happens only while a network connection is reported; typing
                    // offline leaves the suggestions unchanged.
                    if (CommonUtils.isNetworkConnected()) {
                        budgetItemAdapter.getFilter().filter(charSequence.toString());
                    }
                }
            });
            etBudgetItem.getEtContent().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // position is in the adapter's current, filtered items. Only the ID and
                    // name are copied into the model; the text box is not changed here.
                    if (budgetItemAdapter != null && budgetItemAdapter.getCount() > 0) {
                        BudgetItem item = budgetItemAdapter.getItem(position);
                        if (item != null) {
                            receiptDetail.setBudgetItemID(item.getBudgetItemID());
                            receiptDetail.setBudgetItemName(item.getBudgetItemName());
                        }
                    }
                }
            });
            etBudgetItem.getIvDropDown().setOnClickListener(view -> onDropDownClick(view));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @OnClick(R.id.btnLeft)
    void onClickBack() {
        finish();
    }

    /**
     * Hiện dialog nhập số tiền
     */
    private void showAmountDialog() {
        try {
            // The dialog opens with the model's current amount, which is 0 for a new line.
            new NumericKeyboardDialog(AddDetailReceiptActivity.this, getString(R.string.detail_receipt_amount), receiptDetail.getAmount(),
                    new NumericKeyboardDialog.Callback() {
                        @Override
                        public void onCancel(NumericKeyboardDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onAccept(NumericKeyboardDialog dialog, Double value) {
                            // Both the view and the model are updated, so a later submit that
                            // re-parses the view gets the same value.
                            tvAmount.setText(CommonUtils.formatAmount(value));
                            receiptDetail.setAmount(value);
                            dialog.dismiss();
                        }
                    }, NumberFormatType.MONEY).show(getSupportFragmentManager(), "Open");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvAmount)
    void onClickAmount() {
        try {
            CommonUtils.hideKeyboard(AddDetailReceiptActivity.this);
            showAmountDialog();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.buttonSubmitChange)
    void onClickButtonSubmitChange() {
        try {
            saveReceiptDetail();
            Intent resultIntent = new Intent();
            // Only a positive amount puts the detail in the result; with 0 the caller still gets
            // RESULT_OK but no detail extra.
            if(receiptDetail.getAmount() > 0){
                resultIntent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL", GsonUtils.createGson().toJson(receiptDetail));
            }

            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
