/*
 * Shows a list of BrideTix rows for one branch and a chosen day, and opens BrideTixDetailFragment
 * when a row is tapped. initViews builds the list first. setupDefaults then fills the branch and
 * day option lists and points the filter at the first branch and today. setupSpinners then marks
 * both spinners to match that filter. Each spinner choice writes into the filter and calls
 * loadData, which fetches through CommonService in a task and shows an error message, a no-data
 * message or the rows. The same filter object is handed to the detail screen.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ui.base2.BaseFragment;

import app.task.TaskCallback;

import app.task.TaskRunner;

import popup.DividerItemDecoration;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.DatePeriod;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;
import vn.com.cyretro.cukcukmanager.entities.BrideTix;
import vn.com.cyretro.cukcukmanager.entities.ResponseBrideTix;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.app.AppActivity;

public class BrideTixFragment extends BaseFragment
{
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.spnTime)
    MISASpinner<SettingsItem> spnTime;
    @BindView(R.id.spnBranch)
    MISASpinner<Branch> spnBranch;
    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts empty. Every loadData result replaces its items, and its click listener opens the
     * detail screen.
     */
    private BrideTixAdapter adapter;

    /**
     * Created on the first load and reused afterwards; reset() runs before each new task.
     */
    private RequestHandle loader;

    /**
     * Filled by doInBackground and read by onPostExecute of the same task; set to null when the
     * request throws.
     */
    private ResponseBrideTix response;

    /**
     * The three day choices built in setupSettings; each item's setting enum holds a DatePeriod
     * position.
     */
    private ArrayList<SettingsItem> timeOptions;

    /**
     * A copy of CommonUtils.getBranchList(); its first entry becomes the default branch.
     */
    private ArrayList<Branch> branches;

    /**
     * Holds the selected branch ID in its keyword and the selected DatePeriod in its period field,
     * along with the from/to dates.
     */
    private BrideTixFilter filter = new BrideTixFilter();

    private void setupRecyclerView(){
        try{

            this.adapter = new BrideTixAdapter(null, getContext(), new BrideTixAdapter.ItemClickListener()
            {
                @Override
                public void onItemClick(BrideTix history)
                {
                    // The detail screen gets this screen's filter object itself, not a copy, so
                    // later spinner changes here also change what the detail screen loads next.
                    // The host activity must be an AppActivity for the cast that opens it.
                    BrideTixDetailFragment fragment = new BrideTixDetailFragment();
                    fragment.setBrideTix(history);
                    fragment.setFilter(filter);
                    ((AppActivity)getActivity()).openFragment(fragment);
                }
            });
            rvData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvData.setAdapter(adapter);
            rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Builds the branch list and the three day options, using the same string for each option's
     * title and description. setupDefaults and setupSpinners both depend on these lists being set
     * here.
     */
    private void setupSettings(){
        this.branches = new ArrayList<>(CommonUtils.getBranchList());
        if(this.branches == null) this.branches = new ArrayList<>();
        this.timeOptions = new ArrayList<>();

        // Each SettingsItem carries a DatePeriod position. setupSpinners compares it with
        // filter.getPeriod().getPosition(), and DatePeriod.getSettingReport_Period turns it back
        // into a period.
        this.timeOptions.add(new SettingsItem(getString(R.string.common_label_today), getString(R.string.common_label_today), DatePeriod.ThisDay.getPosition()));
        this.timeOptions.add(new SettingsItem(getString(R.string.common_label_yesterday), getString(R.string.common_label_yesterday), DatePeriod.Yesterday.getPosition()));
        this.timeOptions.add(new SettingsItem(getString(R.string.common_label_other), getString(R.string.common_label_other), DatePeriod.Custom.getPosition()));
    }

    /**
     * Khởi tạo danh sách chi nhánh + thời gian
     */
    private void setupSpinners(){
        try{
            // Selects the branch whose ID equals the filter keyword. With no match the spinner is
            // left as it was; with duplicate IDs the last match wins.
            for(int i = 0; i < this.branches.size(); i++){
                if(this.branches.get(i).getBranchID().equals(this.filter.getKeyword())){
                    this.spnBranch.setPositionSelected(i);
                    this.spnBranch.setText(this.branches.get(i).getBranchName());
                }
            }
            this.spnBranch.setWidthPercent(120);
            this.spnBranch.setItemsWithListener(branches, new MISASpinner.SpinnerListener<Branch>(){
                @Override
                public String getItemText(Branch item)
                {
                    return item.getBranchName();
                }

                @Override
                public void onItemClick(Branch item, int pos)
                {
                    try{
                        spnBranch.setPositionSelected(pos);
                        spnBranch.setText(item.getBranchName());
                        // The branch ID is kept in the filter's keyword field, which loadData
                        // sends to getBrideTix as its third argument.
                        filter.setKeyword(item.getBranchID());
                        loadData();
                    }catch (Exception ex){
                        CommonUtils.logException(ex);
                    }
                }
            });

            // Matching is by DatePeriod position, so a filter period outside the three options
            // leaves the time spinner as it was.
            for(int i = 0; i < this.timeOptions.size(); i++){
                if(this.timeOptions.get(i).getSettingEnum() == this.filter.getPeriod().getPosition()){
                    this.spnTime.setPositionSelected(i);
                    this.spnTime.setText(this.timeOptions.get(i).getTitle());
                }
            }
            this.spnTime.setWidthPercent(120);
            this.spnTime.setItemsWithListener(timeOptions, new MISASpinner.SpinnerListener<SettingsItem>(){
                @Override
                public String getItemText(SettingsItem item)
                {
                    return item.getTitle();
                }

                @Override
                public void onItemClick(SettingsItem item, int pos)
                {
                    DatePeriod selectedPeriod = DatePeriod.getSettingReport_Period(item.getSettingEnum());

                    // Picking the current non-custom period again does nothing. Custom always
                    // opens the picker, so a different day can be chosen.
                    if(selectedPeriod == filter.getPeriod() && selectedPeriod != DatePeriod.Custom) return;

                    // Today and Yesterday recompute their range from the current clock in
                    // applyReportPeriod before reloading.
                    if(selectedPeriod != DatePeriod.Custom){
                        spnTime.setPositionSelected(pos);
                        spnTime.setText(item.getTitle());
                        applyReportPeriod(selectedPeriod);
                        loadData();
                        return;
                    }

                    // The picker opens on the filter's current from date, for example the start of
                    // today right after setupDefaults.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(filter.getFromDate());
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // A custom choice covers a single day: from is the start and to is the
                            // end of the picked day, and the spinner shows that day as dd/MM/yyyy
                            // instead of the option title. Cancelling the dialog skips this,
                            // leaving the filter and spinner unchanged.
                            calendar.set(year, month, dayOfMonth);
                            spnTime.setPositionSelected(pos);
                            spnTime.setText(CommonUtils.formatDateWithPattern(calendar.getTime(), "dd/MM/yyyy"));
                            filter.setPeriod(selectedPeriod);
                            filter.setFromDate(CommonUtils.getStartOfDay(calendar.getTime()));
                            filter.setToDate(CommonUtils.getEndOfDay(calendar.getTime()));
                            loadData();
                        }
                    }, year, month, day);
                    dialog.show();

                }
            });
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }

    }

    /**
     * Nạp dữ liệu
     */
    private void onRefreshData(){
        try{
            // The swipe indicator is stopped right away; the loading holder shows progress for the
            // request instead.
            refreshLayout.setRefreshing(false);
            loadData();
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Quay trở về fragment trước đó
     */
    private void onBackClick(View view){
        try{
            CommonUtils.disableButtonBriefly(view);
            if(getActivity() != null) getActivity().onBackPressed();
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Does nothing without a network connection, so the previous list and holder state stay on
     * screen.
     */
    private void loadData(){
        try{
            if(!CommonUtils.isNetworkConnected()) return;
            if(loader == null){
                loader = new RequestHandle();
            }
            loader.reset();
            loadingHolderLayout.showLoading();
            TaskRunner.execute(loader, new TaskCallback() {
                @Override
                public void doInBackground() {
                    try{
                        CommonService service = new CommonService();
                        response = service.getBrideTix(filter.getFromDate(), filter.getToDate(), filter.getKeyword());
                    }catch (Exception ex){
                        response = null;
                        CommonUtils.logException(ex);
                    }
                }

                @Override
                public void onPostExecute() {
                    try{
                        // A request that threw and a reply without a data list both clear the list
                        // and show the generic error text with a retry.
                        if(response == null || response.getData() == null){
                            adapter.setItems(null);
                            loadingHolderLayout.showMessage(getString(R.string.common_msg_something_were_wrong), this::retryError);
                            return;
                        }
                        // An empty list shows the no-data text instead, also with a retry.
                        if(response.getData().isEmpty()){
                            adapter.setItems(null);
                            loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), this::retryNoData);
                            return;
                        }
                        adapter.setItems(response.getData());
                        adapter.notifyDataSetChanged();
                        loadingHolderLayout.hide();
                    }catch (Exception ex){
                        CommonUtils.logException(ex);
                    }
                }

                // Both retries rerun loadData with the filter as it is at that moment.
                private void retryError(View view){
                    loadData();
                }

                private void retryNoData(View view){
                    loadData();
                }
            });
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    private void setupDefaults(){
        try{
            setupSettings();
            // With no branches the keyword is not set here, and requests go out with whatever
            // keyword the filter already holds.
            if(branches != null && !branches.isEmpty()) this.filter.setKeyword(branches.get(0).getBranchID());
            applyReportPeriod(DatePeriod.ThisDay);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    /**
     * Stores the period and widens the range that CommonUtils gives for now to whole days: from
     * the start of range[0]'s day to the end of range[1]'s day.
     */
    private void applyReportPeriod(DatePeriod selectedPeriod){
        try{
            Date now = Calendar.getInstance().getTime();
            Date[] range = CommonUtils.getDateRangeForType(now, selectedPeriod);
            this.filter.setPeriod(selectedPeriod);
            this.filter.setFromDate(CommonUtils.getStartOfDay(range[0]));
            this.filter.setToDate(CommonUtils.getEndOfDay(range[1]));
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initData() {
        try {
            this.ivLeft.setOnClickListener(this::onBackClick);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads on every resume, which also refreshes the list on return from the detail
            // screen.
            loadData();
        }
        catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_processing_history_item;
    }

    @Override
    public String getScreenName()
    {
        return "Bao_cao_thoi_gian_hoan_thanh_mon";
    }

    @Override
    protected void initViews() {
        try{
            ivLeft.setImageResource(R.drawable.ic_back_svg);
            title_toolbar.setText(getString(R.string.sliding_menu_item_processing_history));
            refreshLayout.setOnRefreshListener(this::onRefreshData);
            setupRecyclerView();
            // setupDefaults must run before setupSpinners, which reads the filter and both lists
            // that setupDefaults prepares.
            setupDefaults();
            setupSpinners();
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }
}
