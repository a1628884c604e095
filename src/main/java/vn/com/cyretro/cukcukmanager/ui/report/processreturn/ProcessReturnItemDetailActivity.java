/*
 * Shows the per-item detail of the process-return report for one inventory item named by the
 * launching intent. initData reads the item id and title, loads the saved report settings from
 * preferences and sets up an empty list. ButterKnife binding in initViews must already have run by
 * then. Each onResume calls loadData, which fetches the detail on a background task through
 * CommonService and then, in the main-thread callback, fills the adapter or shows a no-data or
 * error message with a retry. The static isPaused flag, cleared in initData and set in onPause,
 * makes later resumes open the passcode screen when a passcode is set.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.common.UserAction;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.ResponseDataDetailQuantityInventoryItemFromKitchen;
import vn.com.cyretro.cukcukmanager.entities.SettingProcessReturnReport;
import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.cukcukmanager.ui.EnterPassCodeActivity;
import app.adapter3.ReturnItemDetailAdapter;
import app.ui.base2.BaseActivity;
import decoration.ListDividerDecoration;
import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;

public class ProcessReturnItemDetailActivity extends BaseActivity {
    /**
     * Starts with no items and is refilled or cleared by each loadData callback.
     */
    ReturnItemDetailAdapter adapter;

    //region Khai báo biến
    private RequestHandle dataRequest;

    /**
     * Being static, the flag is shared by every instance of this activity and visible to other
     * classes.
     */
    public static boolean isPaused;
    private String itemId;
    /**
     * If the stored JSON parses to null or parsing throws, this stays null. The background fetch
     * then throws on getFromDate, the exception is caught, and the error message with retry is
     * shown.
     */
    private SettingProcessReturnReport setting;
    /**
     * A field rather than a local, so the value written on the background thread can be read in
     * onPostExecute.
     */
    private ResponseDataDetailQuantityInventoryItemFromKitchen response;
    @BindView(R.id.btnLeft)
    ImageView ivLeft;
    @BindView(R.id.loadingHolder)
    LoadingHolderLayout loadingHolderLayout;
    @BindView(R.id.swipeMain)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    //endregion

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_return_item_detail;
    }

    @Override
    public String getScreenName() {
        return "Báo cáo số lượng chế biến trả lại";
    }

    private void setupRecyclerView() {
        try {
            // A null list at setup shows nothing until the first load completes.
            adapter = new ReturnItemDetailAdapter(null, this);
            rvData.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            rvData.setAdapter(adapter);
            rvData.addItemDecoration(new ListDividerDecoration(this));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onBackClick(View view) {
        try {
            CommonUtils.disableButtonBriefly(view);
            finish();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onRefresh() {
        try {
            // The swipe spinner is stopped at once, and loading progress is then shown by the
            // loading holder instead.
            refreshLayout.setRefreshing(false);
            loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void loadData() {
        try {
            // Without a network nothing happens: no loading view, no message, and the list keeps
            // whatever the previous load left.
            if (CommonUtils.isNetworkConnected()) {
                if (dataRequest == null) {
                    dataRequest = new RequestHandle();
                }

                dataRequest.reset();
                loadingHolderLayout.showLoading();

                TaskRunner.execute(dataRequest, new TaskCallback() {
                    @Override
                    public void doInBackground() {
                        try {
                            // Dates and brand come from the saved settings. The item id is null if
                            // the intent carried no such extra.
                            response = new CommonService().getQuantityInventoryItemFromKitchenDetail(setting.getFromDate(), setting.getToDate(),
                                    setting.getBrandId(), itemId);
                        } catch (Exception e) {
                            response = null;
                            CommonUtils.logException(e);
                        }
                    }

                    @Override
                    public void onPostExecute() {
                        try {
                            // Three outcomes are handled here: success with rows, success with a
                            // null or empty list, and failure, which also covers a background
                            // exception that left the response null.
                            if (response != null && response.isSuccess()) {
                                if (response.getQuantityInventoryItemFromKitchenDetails() != null &&
                                        response.getQuantityInventoryItemFromKitchenDetails().size() > 0) {

                                    adapter.updateItems(response.getQuantityInventoryItemFromKitchenDetails());
                                    loadingHolderLayout.hideLoading();

                                } else {
                                    // The adapter is cleared so rows from an earlier load do not
                                    // stay under the no-data message.
                                    adapter.updateItems(null);

                                    loadingHolderLayout.showMessage(getString(R.string.common_label_no_data_available),
                                            view -> onRetryNoData(view));
                                }

                            } else {
                                adapter.updateItems(null);
                                loadingHolderLayout.showMessage(getString(R.string.common_msg_something_were_wrong),
                                        view -> onRetryError(view));
                            }

                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }

                    // Both retry actions simply run loadData again, which resets the request and
                    // shows the loading view.
                    private void onRetryNoData(View view) {
                        loadData();
                    }

                    private void onRetryError(View view) {
                        loadData();
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void loadSettings() {
        try {
            // The key joins a fixed prefix with the stored company code, so settings are kept
            // separately for each company.
            String key = "InvoiceSettingProcessReturn" + PreferenceHelper.getInstance().getString("CompanyCode");

            setting = GsonUtils.createGson().fromJson(PreferenceHelper.getInstance().getString(key), SettingProcessReturnReport.class);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initViews() {
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            EnterPassCodeActivity.needPassCode = false;
            // Clearing the flag here keeps the first onResume after creation from asking for the
            // passcode.
            isPaused = false;

            // The extra keys must match the ones the launching screen puts into the intent.
            itemId = getIntent().getStringExtra("KEY_ITEM_ID");

            // Icon back
            ivLeft.setImageResource(R.drawable.ic_back_svg);

            // Title
            String title = getIntent().getStringExtra("KEY_ITEM_NAME");
            // A missing or empty item name falls back to the generic report title.
            title_toolbar.setText(TextUtils.isEmpty(title) ? getString(R.string.quantity_inventory_item_from_kitchen)
                    : title);

            ivLeft.setOnClickListener(this::onBackClick);
            refreshLayout.setOnRefreshListener(this::onRefresh);

            loadSettings();
            setupRecyclerView();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause, and read by the next onResume.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Data reloads on every resume, including the first one, so returning to this screen
            // refreshes the list.
            loadData();

            // isPaused is not cleared here, so after the first pause every resume opens the
            // passcode screen while a passcode exists.
            if (isPaused && CommonUtils.hasPassCode()) {
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                intent.putExtra("INPUT_PASS_CODE_TYPE", UserAction.YEU_CAU_PASSCODE);
                this.startActivity(intent);
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
