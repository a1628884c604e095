/*
 * Loads the in-stock inventory report and turns it into IeReportItem rows for an
 * InstockReportView. loadReport may show a loading state, then hands the request to TaskRunner.
 * The service call runs in the background and stores its result in the inventoryList field, and
 * the post step reads that field on the main thread and publishes it. publishReport builds one row
 * per response, sorts the rows by in-stock quantity and shows them, or shows the empty state when
 * nothing came back.
 */
package app.report3;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.report2.IeReportItem;
import app.task.TaskCallback;
import app.task.TaskRunner;
import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.ReportInStockInventoryResponse;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class InstockReportPresenter  implements InstockReportLoader {
    /**
     * The background step writes this field and the post step of the same task reads it; a failed
     * call leaves it null, and publishReport treats null as empty.
     */
    private List<ReportInStockInventoryResponse> inventoryList;
    private InstockReportView view;

    public InstockReportPresenter(InstockReportView view) {
        this.view = view;
    }

    private void fetchInStockReport(RequestHandle requestHandle, final Activity activity, final ReportInstockParams params) {
        try {
            // TaskRunner records the subscription in the request handle and calls onPostExecute
            // after both success and error, so publishing always follows the fetch.
            TaskRunner.execute(requestHandle, new TaskCallback() {
                @Override
                public void doInBackground() {
                    try {
                        inventoryList = new CommonService().getInStockInventoryReport(activity, params);
                    } catch (Exception e) {
                        // Setting the field to null makes a failed fetch show the empty state
                        // instead of rows left over from an earlier call.
                        inventoryList = null;
                        CommonUtils.logException(e);
                    }
                }

                @Override
                public void onPostExecute() {
                    try {
                        // Uses the field just written by doInBackground, since both steps belong
                        // to the same task.
                        publishReport(inventoryList, params);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void publishReport(List<ReportInStockInventoryResponse> inventoryList, ReportInstockParams params){
        if (inventoryList != null && inventoryList.size() > 0) {
            final List<IeReportItem> reportItems = new ArrayList<>();
            for (ReportInStockInventoryResponse response : inventoryList) {
                // Raw name, parent id and category id come from params and are the same for every
                // row; only the stock fields vary per response.
                reportItems.add(new IeReportItem.ItemBuilder()
                        .withRawName(params.getInventoryItemID())

                        .withParentId(params.getInventoryItemID())
                        .withCategoryId(params.getInventoryItemCategoryID())
                        .withItemName(response.getStockName())
                        .withMinimumQuantity(response.getMinimumStock())
                        .withBeginQuantity(response.getOpeningBalance())
                        .withImportQuantity(response.getStockReceipt())
                        .withExportQuantity(response.getStockIssue())
                        .withInStockQuantity(response.getClosingBalance())
                        .build());
            }

            // Ascending by in-stock quantity, lowest first; e.g. 5 and 12 give a negative result,
            // so 5 comes first.
            Collections.sort(reportItems, new Comparator<IeReportItem>() {
                @Override
                public int compare(IeReportItem item1, IeReportItem item2) {
                    return Double.compare(item1.getInStockQuantity(), item2.getInStockQuantity());
                }
            });
            view.hideLoading();
            view.showReport(reportItems);
        } else {
            // Both a null result and an empty list, including a failed fetch, reach this branch.
            view.showEmpty();
        }
    }

    @Override
    public void loadReport(RequestHandle requestHandle, Activity activity, ReportInstockParams params, boolean showProgress) {
        try {
            // showLoading runs on the caller's thread before the task starts; when showProgress is
            // false, nothing is shown.
            if (showProgress) view.showLoading();
            fetchInStockReport(requestHandle, activity, params);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
