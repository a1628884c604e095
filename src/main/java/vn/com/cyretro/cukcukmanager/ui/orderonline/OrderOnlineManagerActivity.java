/*
 * Hosts two tabs of OrderOnlineListFragment, one for unconfirmed and one for confirmed orders, and
 * drives them from a branch picker, a time filter and a search bar. initData picks the starting
 * branch, fills both spinners and builds the tabs. Later changes to branch, time or tab all end
 * with the selected fragment receiving the current brandId, filter and customDate and being asked
 * to load orders. Search text is debounced by a Timer before it reaches the fragment's
 * filterOrders. The static shouldCheckPasscode flag is set on pause and cleared in initData, and
 * it makes onResume open the passcode screen.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabsPagerAdapter;
import app.licensing.LicenseHelper;
import app.ui.base2.BaseActivity;

import model.ConfirmStatus;
import model.DateFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.ReportTimeGroup;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.common.ViewFadeUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import vn.com.cyretro.cukcukmanager.ui.orderonline.list.OrderOnlineListFragment;

/**
 * Shows the list of online orders.
 */
public class OrderOnlineManagerActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.spinnerBranch)
    MISASpinner<Branch> spinnerBranch;
    @BindView(R.id.ivSearch)
    ImageButton ivSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.btnClearSearch)
    ImageButton btnClearSearch;
    @BindView(R.id.btnCancelSearch)
    Button btnCancelSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.spinnerTime)
    MISASpinner<SettingsItem> spinnerTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Replaced on every keystroke; only the latest timer may still fire.
     */
    private Timer searchTimer;
    /**
     * Selected branch ID used by every reload; it is also cached in preferences under
     * CACHE_BRAND_ID_ORDER_ONLINE when the user picks a different branch.
     */
    private String brandId;
    /**
     * Holds either a DateFilter value or ReportTimeGroup.CUSTOM's position, and the latter means
     * customDate is the chosen day.
     */
    private int timeFilter;
    /**
     * Starts as the time the screen was created, so the date picker opens on that day until
     * another day is picked.
     */
    private Date customDate = new Date();
    private List<SettingsItem> timeSettings;
    private TabsPagerAdapter pagerAdapter;

    /**
     * Builds the time filter options.
     *
     * @return the list of setting items
     */
    private List<SettingsItem> createTimeSettings() {
        List<SettingsItem> settings = new ArrayList<>();
        SettingsItem today = new SettingsItem(getString(R.string.common_label_today), "", DateFilter.TODAY.getValue());
        settings.add(today);
        SettingsItem yesterday = new SettingsItem(
                getString(R.string.common_label_yesterday), "",
                DateFilter.YESTERDAY.getValue());
        settings.add(yesterday);
        SettingsItem last7day = new SettingsItem(getString(R.string.common_label_last_seven_day),
                "", DateFilter.LAST_7_DAYS.getValue());
        settings.add(last7day);
        // The Other entry stores ReportTimeGroup.CUSTOM's position instead of a DateFilter value,
        // and onItemClick compares against that position to open the date picker.
        SettingsItem other = new SettingsItem(getString(R.string.common_label_other), "",
                ReportTimeGroup.CUSTOM.getPosition());
        settings.add(other);
        return settings;
    }

    /**
     * Hides the search bar and clears its text.
     */
    private void hideSearchBar() {
        // Clearing the text fires the search watcher, so the list is filtered again with an empty
        // query once the debounce delay passes.
        ViewFadeUtils.fadeOut(llSearch, 300);
        edtSearch.setText("");
        edtSearch.setEnabled(false);
    }

    /**
     * Static, so it is shared by every instance of this screen; onPause sets it and initData
     * clears it.
     */
    public static boolean shouldCheckPasscode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_online_manager;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public String getScreenName() {
        return "M\u00e0n h\u00ecnh \u0111\u1eb7t m\u00f3n giao h\u00e0ng 5food";
    }


    @Override
    protected void initData() {
        try {
            // Clears the static needPassCode flag on EnterPassCodeActivity and this screen's own
            // check while the screen sets up.
            EnterPassCodeActivity.needPassCode = false;
            shouldCheckPasscode = false;
            List<Branch> branchList = CommonUtils.getBranchList();
            if (branchList != null && !branchList.isEmpty()) {
                brandId =   PreferenceHelper.getInstance().getString("CACHE_BRAND_ID_ORDER_ONLINE");
                // Use the cached branch, otherwise the first licensed one.
                int brandPosition = -1;
                // Picks the starting branch: the cached one if it is licensed, else the first
                // licensed branch, else index 0. For example, with [A unlicensed, B licensed, C
                // licensed and cached], the loop stores 1 at B, then breaks at C with 2. If no ID
                // matches, it stays at 1. If no branch is licensed, it ends at -1 and falls back
                // to 0.
                for (int i = 0; i < branchList.size(); i++) {
                    Branch b = branchList.get(i);
                    if (b != null && LicenseHelper.isBranchLicenseValid(b)) {
                        if (Objects.equals(brandId, b.getBranchID())) {
                            brandPosition = i;
                            break;
                        } else if (brandPosition == -1) {
                            brandPosition = i;
                        }
                    }
                }
                if (brandPosition == -1) {
                    brandPosition = 0;
                }

                Branch brand = branchList.get(brandPosition);
                spinnerBranch.setPositionSelected(brandPosition);
                spinnerBranch.setText(brand.getBranchName());
                brandId = brand.getBranchID();
            }
            // Runs even when branchList is null or empty, in which case brandId stays null and no
            // branch is preselected.
            spinnerBranch.setItemsWithListener(branchList, new MISASpinner.SpinnerListener<Branch>() {
                @Override
                public void onItemClick(Branch item, int position) {
                    if (LicenseHelper.isBranchLicenseValid(item)) {
                        spinnerBranch.setPositionSelected(position);
                        spinnerBranch.setText(item.getBranchName());
                        // Only a different branch is cached and reloads the list; tapping the
                        // current branch just refreshes the spinner text.
                        if (brandId == null || !TextUtils.equals(brandId, item.getBranchID())) {
                            brandId = item.getBranchID();
                            PreferenceHelper.getInstance().putString("CACHE_BRAND_ID_ORDER_ONLINE", brandId);
                            reloadCurrentFragment();
                        }
                    } else {
                        CommonUtils.showInfoDialog(OrderOnlineManagerActivity.this, getString(R.string.license_dont_have_feature_warning));
                    }
                }

                @Override
                public String getItemText(Branch item) {
                    return item.getBranchName();
                }
            });
            timeFilter = DateFilter.TODAY.getValue();
            timeSettings = createTimeSettings();
            spinnerTime.setPositionSelected(0);
            spinnerTime.setText(timeSettings.get(0).getTitle());
            spinnerTime.setItemsWithListener(createTimeSettings(), new MISASpinner.SpinnerListener<SettingsItem>() {
                @Override
                public String getItemText(SettingsItem item) {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int position) {
                    spinnerTime.setPositionSelected(position);
                    spinnerTime.setText(item.getTitle());
                    // Re-picking the active preset does nothing, but Other reopens the date picker
                    // each time so that another day can be chosen.
                    if (timeFilter == item.getSettingEnum() && item.getSettingEnum() != ReportTimeGroup.CUSTOM.getPosition()) {
                        return;
                    }
                    timeFilter = item.getSettingEnum();
                    if (timeFilter == ReportTimeGroup.CUSTOM.getPosition()) {
                        // The picker starts on the last custom day, or on today when customDate is
                        // null.
                        Calendar calendar = Calendar.getInstance();
                        if (customDate != null) {
                            calendar.setTime(customDate);
                        }
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(
                                OrderOnlineManagerActivity.this,
                                (view, pickedYear, pickedMonth, dayOfMonth) ->
                                        setCustomDate(calendar, view, pickedYear, pickedMonth, dayOfMonth),
                                year, month, day);
                        // The list reloads only from the date callback, not when the dialog is
                        // shown.
                        datePickerDialog.show();
                    } else {
                        reloadCurrentFragment();
                    }
                }

                private void setCustomDate(Calendar calendar, DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based like Calendar.MONTH, so they pass straight
                    // through; the time of day stays as it already was in calendar.
                    calendar.set(year, month, day);
                    customDate = calendar.getTime();
                    spinnerTime.setText(CommonUtils.formatDateWithPattern(customDate, "dd/MM/yyyy"));
                    reloadCurrentFragment();
                }
            });
            // Hidden at start because tab 0 is selected first; the tab listener shows it only on
            // the other tab.
            spinnerTime.setVisibility(View.GONE);

            // The order in which tabs are added fixes the positions used elsewhere: 0 is the
            // unconfirmed list and 1 the confirmed list, and each getItem result is cast to
            // OrderOnlineListFragment.
            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
            OrderOnlineListFragment unconfirmFragment = OrderOnlineListFragment.newInstance(ConfirmStatus.UNCONFIRM);
            unconfirmFragment.setFilter(DateFilter.getInstance(timeFilter));
            unconfirmFragment.setBranchId(brandId);
            pagerAdapter.addFragmentWithTitle(unconfirmFragment, getString(R.string.label_order_waiting_confirm));
            OrderOnlineListFragment confirmFragment = OrderOnlineListFragment.newInstance(ConfirmStatus.CONFIRMED);
            confirmFragment.setFilter(DateFilter.getInstance(timeFilter));
            confirmFragment.setBranchId(brandId);
            pagerAdapter.addFragmentWithTitle(confirmFragment, getString(R.string.label_order_confirmed));

            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }



    /**
     * Closes search first, then reloads the selected tab with the current branch, filter and
     * customDate. Only that fragment is updated here; the other tab gets the same values when it
     * is selected.
     */
    private void reloadCurrentFragment() {
        // Hiding search clears the text after 200 ms, which schedules an empty filterOrders call
        // 500 ms later, so a reload does not keep an old query.
        onBtnCancelSearchClicked();
        OrderOnlineListFragment currentFragment = (OrderOnlineListFragment) pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
        currentFragment.setBranchId(brandId);
        currentFragment.setFilter(DateFilter.getInstance(timeFilter));
        currentFragment.loadOrders(customDate);
    }

    @Override
    protected void initEvents() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change toggles the clear button and restarts the search delay.
                String text = edtSearch.getText().toString();
                btnClearSearch.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                scheduleSearch(text);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab reloads it, so each tab picks up any branch or time change made
                // while it was hidden.
                OrderOnlineListFragment currentFragment = (OrderOnlineListFragment) pagerAdapter.getItem(tabLayout
                        .getSelectedTabPosition());
                currentFragment.setBranchId(brandId);
                currentFragment.setFilter(DateFilter.getInstance(timeFilter));
                currentFragment.loadOrders(customDate);

                // The time filter is hidden on the first tab.
                try {
                    if (tab.getPosition() == 0) {
                        spinnerTime.setVisibility(View.GONE);
                    } else {
                        spinnerTime.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    CommonUtils.logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Handles a click on the cancel search button.
     */
    @OnClick(R.id.btnCancelSearch)
    public void onBtnCancelSearchClicked() {
        try {
            CommonUtils.hideKeyboard(this);
            // hideSearchBar runs 200 ms later, after the request to hide the keyboard.
            new Handler().postDelayed(this::hideSearchBar, 200);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Handles a click on the clear search text button.
     */
    @OnClick(R.id.btnClearSearch)
    public void onBtnClearSearchClicked() {
        try {
            edtSearch.setText("");
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Debounces search: each call cancels the pending Timer and schedules a new one, so only text
     * left unchanged for 500 ms reaches filterOrders. The task runs on the Timer's own thread and
     * switches to the UI thread before it touches the fragment.
     */
    private void scheduleSearch(String text) {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> applyFilter(text));
            }

            private void applyFilter(String text) {
                // Reads the tab that is selected when the delay ends, not when typing began.
                OrderOnlineListFragment currentFragment = (OrderOnlineListFragment) pagerAdapter.getItem(tabLayout
                        .getSelectedTabPosition());
                currentFragment.filterOrders(text);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        try {
            onBackPressed();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @OnClick(R.id.ivSearch)
    public void onIvSearchClicked() {
        try {
            ViewFadeUtils.fadeIn(llSearch, 300);
            edtSearch.requestFocus();
            // Enabled here because hideSearchBar disables the field.
            edtSearch.setEnabled(true);
            CommonUtils.showKeyboardDelayed(edtSearch, this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the passcode check for the next onResume, including returns from other screens.
        shouldCheckPasscode = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Ask for the passcode when coming back to the screen
            if (shouldCheckPasscode && CommonUtils.hasPassCode()) {
                // Starts the passcode screen with the UserAction.YEU_CAU_PASSCODE action as its
                // INPUT_PASS_CODE_TYPE extra.
                Intent passcodeIntent = new Intent(this, EnterPassCodeActivity.class);
                passcodeIntent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                startActivity(passcodeIntent);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
