/*
 * Runs the money fund screen: a toolbar with a sliding search box, a time spinner, a branch
 * spinner, and a ViewPager with a cash tab and a bank tab, each a MoneyFundCashBankFragment
 * sharing one ReceiptPresenter. Spinner picks, search text and a custom date range update the
 * presenter, and these, like OK results from the add, edit and detail screens, reload both tabs.
 * Row actions come back through MoneyFundItemListener, and spinner picks through
 * BranchSpinnerListener and TimeSpinnerListener, which reach into this activity's package-private
 * fields. Every RxJava request here runs on the io scheduler, delivers on the main thread and is
 * handed to the presenter's disposables.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.ReceiptPresenter;

import app.adapter.TabsPagerAdapter;
import app.ui.base.BaseActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.dialogs.DateRangePickerDialog;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.MISAEditTextWithDrawable;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptResponse;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

/**
 * Màn hình chứng từ quỹ (Quản lý tiền)
 * Gồm 2 tab: Quỹ tiền mặt, Quỹ tiền gửi ngân hàng
 * Sử dụng 2 fragment MoneyFundCashBankFragment
 */
public class MoneyFundActivity extends BaseActivity {

    // ═══════════════ Views ═══════════════
    @BindView(R.id.btnLeft)
    ImageView btnBack;
    @BindView(R.id.title_toolbar)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView btnSearch;
    @BindView(R.id.ivAction)
    ImageView btnFilter;
    @BindView(R.id.edtSearch)
    MISAEditTextWithDrawable edtSearch;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tlMoneyFund)
    TabLayout tlMoneyFund;
    @BindView(R.id.vpContent)
    public ViewPager vpContent;
    @BindView(R.id.fabAddWareHouse)
    FloatingActionButton fabAdd;
    @BindView(R.id.tvCancelSearch)
    TextView btnCancelSearch;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;

    // ═══════════════ State ═══════════════
    private boolean isAddMenuHidden = true;
    /**
     * Money type of the visible tab, set by onPageSelected (page 0 is cash, any other page is
     * bank); new receipts started from the add menu take this value.
     */
    private MoneyType currentMoneyType = MoneyType.CASH;

    // ═══════════════ Adapter ═══════════════
    private TabsPagerAdapter pagerAdapter;
    /**
     * Both fragments share the presenter, and their rows act through a MoneyFundItemListener of
     * this activity. Every filter, search or result change reloads both tabs, not only the visible
     * one.
     */
    MoneyFundCashBankFragment bankFragment;
    MoneyFundCashBankFragment cashFragment;

    // ═══════════════ ActivityResultLauncher ═══════════════
    private final ActivityResultLauncher<Intent> addReceiptLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddReceiptResult);

    /**
     * Both launchers are registered while the activity is being constructed, as the Activity
     * Result API requires registration before the activity starts. addReceiptLauncher serves new
     * and edited receipts and viewDetailLauncher the detail screen; each reloads both tabs only on
     * RESULT_OK.
     */
    final ActivityResultLauncher<Intent> viewDetailLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onViewDetailResult);

    // ═══════════════ Presenter ═══════════════
    final ReceiptPresenter presenter = new ReceiptPresenter(this);

    // ═══════════════ Lifecycle ═══════════════

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_fund);
        // Binding must follow setContentView and precede setupViews, since every @BindView field
        // is null until then. loadData comes last because its search listener and spinner handlers
        // reload cashFragment and bankFragment, which setupViews creates.
        ButterKnife.bind(this);
        setupViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "";
    }

    // ═══════════════ Setup ═══════════════

    protected void setupViews() {
        tvTitle.setText(getResources().getString(R.string.menu_money_fund));
        btnBack.setImageResource(R.drawable.ic_back_svg);
        btnSearch.setVisibility(View.VISIBLE);
        btnFilter.setVisibility(View.GONE);
        edtSearch.getEtContent().setHint(getResources().getString(R.string.text_hint_search_money_fund));

        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        // One listener serves both tabs, so row actions from either tab reach this activity the
        // same way.
        MoneyFundItemListener cashBankListener = new MoneyFundItemListener(this);
        // A re-created activity already holds the tabs that the system restored.
        if (cashFragment == null) {
            cashFragment = MoneyFundCashBankFragment.newInstance(MoneyType.CASH, presenter, cashBankListener);
        }
        if (bankFragment == null) {
            bankFragment = MoneyFundCashBankFragment.newInstance(MoneyType.BANK, presenter, cashBankListener);
        }

        // Cash is added first and bank second; onPageSelected relies on this order when it maps
        // page 0 to CASH and any other page to BANK.
        pagerAdapter.addFragmentWithTitle(cashFragment, getString(R.string.label_cash).toUpperCase());
        pagerAdapter.addFragmentWithTitle(bankFragment, getString(R.string.label_bank).toUpperCase());


        vpContent.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, here the upper-cased
        // labels given above.
        tlMoneyFund.setupWithViewPager(vpContent);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int offsetPx) {
            }

            @Override
            public void onPageSelected(int pos) {
                currentMoneyType = (pos == 0) ? MoneyType.CASH : MoneyType.BANK;
                // Switching tabs closes an open add menu.
                if (!isAddMenuHidden) {
                    onShowHideAdd();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void loadData() {
        // The search box reports text changes to onSearchTextChanged, which reloads both tabs for
        // each change it receives.
        edtSearch.setListener(this::onSearchTextChanged);
        loadTimeOptions();
        loadBranches();
    }

    // ═══════════════ Time Spinner ═══════════════

    private void loadTimeOptions() {
        // Fills the time spinner; loadSavedTimePeriod below runs its own getTimeOptions
        // subscription to restore the saved period, so the two results arrive separately on the
        // main thread.
        Disposable disposable = presenter.getTimeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindTimeOptions, MoneyFundActivity::handleTimeOptionsError);
        presenter.addDisposable(disposable);
        loadSavedTimePeriod();
    }

    /**
     * TimeSpinnerListener handles later picks; it writes the chosen period into the presenter's
     * filter and reloads both tabs.
     */
    private void bindTimeOptions(List<SettingsItem> timeOptions) {
        spnTime.setItemsWithListener(timeOptions, new TimeSpinnerListener(this));
    }

    /**
     * Errors from loading the options are only logged, and the spinner then gets no items from
     * this request.
     */
    private static void handleTimeOptionsError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    private void loadSavedTimePeriod() {
        // The saved report period's position picks the case in selectSavedTimePeriod: -1, 0 or any
        // other value.
        int savedPeriod = presenter.session.getReportPeriod().getPosition();
        Disposable disposable = presenter.getTimeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeOptions -> selectSavedTimePeriod(savedPeriod, timeOptions), MoneyFundActivity::handlePeriodError);
        presenter.addDisposable(disposable);
    }

    private void selectSavedTimePeriod(int savedPeriod, List<SettingsItem> timeOptions) {
        // For -1, the first option is selected, and both its DatePeriod and that period's range
        // around the current time go into the filter; requireNonNull throws when the option's
        // setting enum maps to no DatePeriod.
        if (savedPeriod == -1) {
            SettingsItem item = timeOptions.get(0);
            spnTime.setPositionSelected(0);
            spnTime.setText(item.getTitle());
            Date now = Calendar.getInstance().getTime();
            DatePeriod period = DatePeriod.getSettingReport_Period(item.getSettingEnum());
            Objects.requireNonNull(period);
            Date[] range = CommonUtils.getDateRangeForType(now, period);
            presenter.setFilter(DatePeriod.getSettingReport_Period(item.getSettingEnum()), range[0], range[1], null);
        } else if (savedPeriod != 0) {
            for (int i = 0; i < timeOptions.size() - 1; i++) {
                SettingsItem option = timeOptions.get(i);
                if (option.getSettingEnum() == savedPeriod) {
                    spnTime.setPositionSelected(i);
                    spnTime.setText(option.getTitle());
                    Date now = Calendar.getInstance().getTime();
                    DatePeriod period = DatePeriod.getSettingReport_Period(option.getSettingEnum());
                    Objects.requireNonNull(period);
                    Date[] range = CommonUtils.getDateRangeForType(now, period);
                    presenter.setFilter(null, range[0], range[1], null);
                    break;
                }
            }
        } else {
            // For 0, the last option is selected and labelled with the session's from and to
            // dates; the filter is not touched here.
            spnTime.setPositionSelected(timeOptions.size() - 1);
            spnTime.setText(getString(R.string.common_label_date_to_date_any,
                    CommonUtils.formatDdMmYyyy(presenter.session.getFromDate()),
                    CommonUtils.formatDdMmYyyy(presenter.session.getToDate())));
        }
    }

    private static void handlePeriodError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    // ═══════════════ Branch Spinner ═══════════════

    private void loadBranches() {
        Disposable disposable = presenter.getBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindBranches, MoneyFundActivity::handleBranchError);
        presenter.addDisposable(disposable);
    }

    private void bindBranches(List<Branch> branches) {
        // BranchSpinnerListener handles later picks, checking the license before it changes the
        // filter.
        spnBranch.setItemsWithListener(branches, new BranchSpinnerListener(this));
        // The items are set even for a null or empty list, but a selection is made only when there
        // is at least one branch.
        if (branches != null && !branches.isEmpty()) {
            Branch currentBranch = presenter.session.getBranch();
            // Falls back to the first branch when the session has no branch or its ID matches none
            // in the list. Example: a session branch with the ID of branches.get(2) gives position
            // 2. Only the spinner's text and position change; the filter and the tabs are left
            // alone.
            int position = 0;
            // Kiểm tra xem đã có chi nhánh trong phiên không
            if (currentBranch != null) {
                for (int i = 0; i < branches.size(); i++) {
                    Branch branch = branches.get(i);
                    if (currentBranch.getBranchID().equals(branch.getBranchID())) {
                        position = i;
                        break;
                    }
                }
            }
            spnBranch.setText(branches.get(position).getBranchName());
            spnBranch.setPositionSelected(position);
        }
    }

    private static void handleBranchError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }

    // ═══════════════ Search ═══════════════

    private void onSearchTextChanged(String text) {
        try {
            // The text is kept on the presenter that both fragments share, and both tabs reload,
            // not only the visible one.
            presenter.searchText = text;
            cashFragment.loadData();
            bankFragment.loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // ═══════════════ Activity Result ═══════════════

    private void onAddReceiptResult(ActivityResult result) {
        try {
            // A cancelled or failed add or edit leaves both lists as they are.
            if (result.getResultCode() == RESULT_OK) {
                // Reload cả 2 tab
                cashFragment.loadData();
                bankFragment.loadData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onViewDetailResult(ActivityResult result) {
        try {
            // Only an OK result from the detail screen reloads; any other result leaves the lists
            // unchanged.
            if (result.getResultCode() == RESULT_OK) {
                cashFragment.loadData();
                bankFragment.loadData();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // ═══════════════ Edit Receipt ═══════════════

    final void loadReceiptForEdit(MoneyFundModel moneyFundModel) {
        try {
            // Fetches the full receipt, and openEditReceipt decides whether the editor opens. A
            // failed fetch is only logged.
            Disposable disposable = presenter.getReceiptResponse(moneyFundModel.getRefID(), moneyFundModel.getRefType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::openEditReceipt, throwable -> CommonUtils.logException(new Exception(throwable)));
            presenter.addDisposable(disposable);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void openEditReceipt(ReceiptResponse response) {
        // No editor opens, and no message is shown, for a null response or one without its
        // receipt (a failed fetch), device type 1 or 2, or a
        // ref type that getRefTypeCanEditOrDelete rejects. The same check guards the delete dialog
        // in MoneyFundItemListener.
        if (response != null && response.getReceiptModel() != null
                && response.getReceiptModel().getDeviceType() != 1 && response.getReceiptModel().getDeviceType() != 2
                && MoneyFundRefType.getRefTypeCanEditOrDelete(response.getReceiptModel().getRefType())) {
            // The editor gets the money and receipt types derived from the ref type, the edit
            // flag, and the receipt with its detail, customer, vendor and voucher lists as Gson
            // JSON strings. It goes through addReceiptLauncher, so an OK result reloads both tabs.
            Intent intent = new Intent(this, AddReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", MoneyFundRefType.getMoneyTypeByRefType(response.getReceiptModel().getRefType()).getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", MoneyFundRefType.getReceiptTypeByRefType(response.getReceiptModel().getRefType()).getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT", GsonUtils.createGson().toJson(response.getReceiptModel()));
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_DETAIL", GsonUtils.createGson().toJson(response.getReceiptDetailList()));
            intent.putExtra("KEY_MONEY_FUND_CUSTOMER_RECEIPT", GsonUtils.createGson().toJson(response.getCustomerReceiptList()));
            intent.putExtra("KEY_MONEY_FUND_VENDOR_PAYMENT", GsonUtils.createGson().toJson(response.getVendorPaymentList()));
            intent.putExtra("KEY_MONEY_FUND_VOUCHER_REFERENCE", GsonUtils.createGson().toJson(response.getVoucherReferenceList()));
            intent.putExtra("KEY_MONEY_FUND_EDIT_RECEIPT", true);
            addReceiptLauncher.launch(intent);
        }
    }

    // ═══════════════ Add Menu Toggle ═══════════════

    @SuppressLint("UseCompatLoadingForDrawables")
    @OnClick(R.id.fabAddWareHouse)
    public void onShowHideAdd() {
        // Toggles the add menu. isAddMenuHidden is true while llAdd is hidden and the button shows
        // the add icon. It is false while the menu is visible with the close icon.
        if (isAddMenuHidden) {
            isAddMenuHidden = false;
            llAdd.setVisibility(View.VISIBLE);
            fabAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_white));
        } else {
            isAddMenuHidden = true;
            llAdd.setVisibility(View.GONE);
            fabAdd.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        }
    }

    @OnClick(R.id.btnLeft)
    public void onBack() {
        try {
            onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.ivSearch)
    public void onSearch(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            showSearchBox();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.tvCancelSearch)
    public void cancelSearchBoxClick(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            hideSearchBox();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.llAddPayInReceipt)
    void onClickAddPayInReceipt() {
        try {
            // onShowHideAdd toggles, so with the menu open this closes it before the editor
            // starts; the money type is the current tab's and the receipt type is PAYIN.
            onShowHideAdd();
            Intent intent = new Intent(this, AddReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", currentMoneyType.getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", ReceiptType.PAYIN.getValue());
            addReceiptLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.llAddPayOutReceipt)
    void onClickAddPayOutReceipt() {
        try {
            // Same as the pay-in path, with receipt type PAYOUT.
            onShowHideAdd();
            Intent intent = new Intent(this, AddReceiptActivity.class);
            intent.putExtra("KEY_MONEY_FUND_MONEY_TYPE", currentMoneyType.getValue());
            intent.putExtra("KEY_MONEY_FUND_RECEIPT_TYPE", ReceiptType.PAYOUT.getValue());
            addReceiptLauncher.launch(intent);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    // ═══════════════ Search Animation ═══════════════

    private void showSearchBox() {
        try {
            // The search row becomes visible before its slide-in starts, while the title slides
            // out to the left and is then hidden. Both animations last 300 ms, and the keyboard is
            // requested after the same 300 ms, once the search box is in place.
            llSearch.setVisibility(View.VISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
            slideIn.setDuration(300);
            slideOut.setDuration(300);
            layoutTitle.startAnimation(slideOut);
            llSearch.startAnimation(slideIn);
            layoutTitle.setVisibility(View.GONE);
            new Handler().postDelayed(this::showKeyboardForSearch, 300);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void hideSearchBox() {
        try {
            // Clearing the text and the focus first leaves an empty search box for the next time
            // it opens. The title slides back from the left while the search row slides out to the
            // right, and after 300 ms the field takes focus and the keyboard is hidden.
            edtSearch.getEtContent().setText(null);
            edtSearch.getEtContent().clearFocus();
            layoutTitle.setVisibility(View.VISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.enter_from_left);
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.exit_to_right);
            slideIn.setDuration(300);
            slideOut.setDuration(300);
            layoutTitle.startAnimation(slideIn);
            llSearch.startAnimation(slideOut);
            llSearch.setVisibility(View.GONE);
            new Handler().postDelayed(this::focusSearchBox, 300);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showKeyboardForSearch() {
        try {
            edtSearch.getEtContent().requestFocus();
            CommonUtils.showKeyboardDelayed(edtSearch.getEtContent(), this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void focusSearchBox() {
        edtSearch.getEtContent().requestFocus();
        CommonUtils.hideKeyboardFor(edtSearch.getEtContent());
    }

    void showCustomDatePicker(int positionSpn) {
        // The picker opens on today's date; Calendar.MONTH is zero-based, so in March it passes 2.
        // The spinner position is carried through to applyCustomRange.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        DateRangePickerDialog dialog = new DateRangePickerDialog();
        dialog.show(this, dayOfMonth, month, year, (dateFrom, dateTo) -> applyCustomRange(positionSpn, dateFrom, dateTo));
    }

    private void applyCustomRange(int positionSpn, Date dateFrom, Date dateTo) {
        // The from date goes in alone, then the to date in a second call; each call leaves the
        // other slots null.
        presenter.setFilter(null, dateFrom, null, null);

        // The to date is moved to 23:59:59 in place, so the whole last day falls inside the range.
        // Example: picking the 1st to the 3rd gives a range ending on the 3rd at 23:59:59.
        dateTo.setHours(23);
        dateTo.setMinutes(59);
        dateTo.setSeconds(59);
        presenter.setFilter(null, null, dateTo, null);
        // The spinner keeps the picked position but shows a label with both dates instead of the
        // option's title.
        spnTime.setPositionSelected(positionSpn);
        spnTime.setText(getString(R.string.common_label_date_to_date_any,
                CommonUtils.formatDdMmYyyy(dateFrom),
                CommonUtils.formatDdMmYyyy(dateTo)));

        // Reload both fragments
        bankFragment.loadData();
        cashFragment.loadData();

    }

}
