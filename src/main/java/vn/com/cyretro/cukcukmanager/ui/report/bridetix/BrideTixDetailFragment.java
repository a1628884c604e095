/*
 * Shows the detail rows for one BrideTix item chosen on the list screen. The list screen passes in
 * the item with setBrideTix and its own filter with setFilter, and loadData then sends the
 * filter's dates and keyword plus the item's inventory item ID to CommonService. loadData runs on
 * every resume, on pull-to-refresh and on each retry tap. Its task callback stores the reply in
 * the response field, then shows an error message, a no-data message or the rows.
 */
package vn.com.cyretro.cukcukmanager.ui.report.bridetix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import request.RequestHandle;

import app.task.TaskCallback;

import app.task.TaskRunner;

import app.ui.base2.BaseFragment;

import popup.DividerItemDecoration;

import bridetix.BrideTixDetailAdapter;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.BrideTix;
import vn.com.cyretro.cukcukmanager.entities.ResponseBrideTixDetail;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class BrideTixDetailFragment extends BaseFragment
{
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in setupRecyclerView with no items; each load replaces its list with the fetched
     * data or with null.
     */
    private BrideTixDetailAdapter adapter;

    /**
     * Created on the first loadData call and reused afterwards, with reset() called before every
     * new task.
     */
    private RequestHandle loader;

    /**
     * Written by the background task and read in onPostExecute. It is set to null when a
     * request throws.
     */
    private ResponseBrideTixDetail response;

    /**
     * setFilter replaces this with the list screen's own filter object, so both screens read the
     * same dates and keyword; this default instance is used only if setFilter is never called.
     */
    private BrideTixFilter filter = new BrideTixFilter();

    /**
     * The row chosen on the list screen: its inventory item ID selects the detail data and its
     * name titles the toolbar.
     */
    private BrideTix history;

    /**
     * Khởi tạo recyclerview
     */
    private void setupRecyclerView(){
        try{

            this.adapter = new BrideTixDetailAdapter(null, getContext());
            rvData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rvData.setAdapter(adapter);
            rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }



    /**
     * Nạp dữ liệu
     */
    private void onRefreshData(){
        try{
            // The swipe indicator is stopped at once because the loading holder shows progress for
            // the request that follows.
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
     * Fetches the detail list and ends in one of three states: error message, no-data message, or
     * rows shown. Without a network connection it returns at once, so the current list and holder
     * state stay on screen.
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
                        // If setBrideTix was never called, history is null and this line throws;
                        // the catch below turns that into the error message path.
                        response = service.getBrideTixDetail(filter.getFromDate(),
                                filter.getToDate(),
                                filter.getKeyword(),
                                history.getInventoryItemID());
                    }catch (Exception ex){
                        response = null;
                        CommonUtils.logException(ex);
                    }
                }

                @Override
                public void onPostExecute() {
                    try{
                        // A null response covers both a request that threw and a reply with no
                        // data list; either way the list is cleared and a retry is offered.
                        if(response == null || response.getData() == null){
                            adapter.updateItems(null);
                            loadingHolderLayout.showMessage(getString(R.string.common_msg_something_were_wrong), this::retryError);
                            return;
                        }
                        // An empty list is kept apart from a failure, so the user sees the no-data
                        // text rather than an error, still with a retry.
                        if(response.getData().isEmpty()){
                            adapter.updateItems(null);
                            loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available), this::retryNoData);
                            return;
                        }
                        adapter.updateItems(response.getData());
                        adapter.notifyDataSetChanged();
                        loadingHolderLayout.hide();
                    }catch (Exception ex){
                        CommonUtils.logException(ex);
                    }
                }

                // Both retry handlers rerun the whole load, which shows the loading state again.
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

    @Override
    protected void initData()
    {
        try{
            ivLeft.setOnClickListener(this::onBackClick);
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    public void setFilter(BrideTixFilter filter)
    {
        this.filter = filter;
    }

    public void setBrideTix(BrideTix history)
    {
        this.history = history;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try{
            // Reloads on every resume, so coming back to this screen refetches with the filter as
            // it is now.
            loadData();
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_processing_history_detail_item;
    }

    @Override
    public String getScreenName()
    {
        return "Bao_cao_thoi_gian_hoan_thanh_mon_chi_tiet";
    }

    @Override
    protected void initViews() {
        try{
            this.ivLeft.setImageResource(R.drawable.ic_back_svg);
            // The item name becomes the title, falling back to the processing-history menu label
            // when no item was set or its name is null.
            String title = this.history != null ? this.history.getInventoryItemName() : null;
            this.title_toolbar.setText(title != null ? title : getString(R.string.sliding_menu_item_processing_history));
            this.refreshLayout.setOnRefreshListener(this::onRefreshData);
            setupRecyclerView();
        }catch (Exception ex){
            CommonUtils.logException(ex);
        }
    }
}
