/*
 * Fetches report and picker data off the main thread and turns it into view calls.
 * loadInStockReport can show the loader first, then hands the fetch to TaskRunner. The background
 * step stores the service result in a field; the post-execute step maps that result into report
 * rows sorted by closing quantity, or shows the empty state. loadStockAndCategory runs an
 * AsyncTask. Its result gets leading "all" entries, and its categories are reordered so each child
 * follows its parent before the lists go to the view. Exceptions at each stage go to
 * CommonUtils.handleException instead of propagating.
 */
package stockreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import request.RequestHandle;

import app.report2.IeReportItem;
import app.task.TaskCallback;
import app.task.TaskRunner;

import stock.StockSelectionItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;
import vn.com.cyretro.cukcukmanager.entities.ReportInStockGeneralResponse;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Presenter for the in-stock report and the stock and category pickers. View calls happen only in
 * onPostExecute, never in the background methods.
 */
public class InStockPresenterImpl implements InStockPresenter {
    private InStockView view;
    /**
     * Written in doInBackground and read in onPostExecute; it is not cleared before a new fetch
     * starts.
     */
    private List<ReportInStockGeneralResponse> reportItems;

    public InStockPresenterImpl(InStockView view) {
        this.view = view;
    }

    /**
     * Both callbacks capture activity and the params, so the result is mapped with the same
     * parameters that requested it.
     */
    private void fetchInStockReport(RequestHandle requestHandle, Activity activity, ReportInstockParams inventoryReportParams){
        try {
            TaskRunner.execute(requestHandle, new TaskCallback() {
                @Override
                public void doInBackground() {
                    try {
                        CommonService commonService =  new CommonService();
                        reportItems = commonService.getInStockGeneralReport(activity, inventoryReportParams);
                    } catch (Exception e){
                        // The exception is swallowed here and the result is cleared, so
                        // onPostExecute still runs and shows the empty state.
                        reportItems = null;
                        CommonUtils.handleException(e);
                    }
                }

                @Override
                public void onPostExecute() {
                    try {
                        displayReport(reportItems, inventoryReportParams);
                    } catch (Exception e) {
                        CommonUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }
    /**
     * Linear search by category ID with TextUtils.equals, so two null IDs match; returns -1 when
     * the ID is absent.
     */
    private int findCategoryIndex(List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryList, String parentID){
        for (int i = 0; i < categoryList.size(); i++){
            if (TextUtils.equals(categoryList.get(i).getInventoryItemCategoryID(), parentID)){
                return i;
            }
        }
        return -1;
    }
    private void handleStockResponse(GetStocAndCategoryByBranchIDResponse stockAndCategoryByBranchIDResponse){
        List<StockSelectionItem> stockSelectionItemList = new ArrayList<>();
        List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItemList = new ArrayList<>();
        // An "all storehouses" entry always goes first, before any server data, so the stock list
        // is never empty.
        stockSelectionItemList.add( 0,new StockSelectionItem.Builder()
                .setId("00000000-0000-0000-0000-000000000000")
                .setName(view.getContext().getString(R.string.common_label_item_all_storehouse))
                .setType(1)
                .build());

        // In the same way, an "all" category heads the category list and uses the same ID as the
        // leading stock entry.
        GetStocAndCategoryByBranchIDResponse.CategoryItem itemHead = new GetStocAndCategoryByBranchIDResponse.CategoryItem();
        itemHead.setInventoryItemCategoryID("00000000-0000-0000-0000-000000000000");
        itemHead.setItemCategoryName(view.getContext().getString(R.string.common_label_item_all));
        categoryItemList.add(0, itemHead);

        // A null response, which is what loadStockAndCategory passes after a failed fetch, yields
        // lists holding only the two leading entries.
        if(stockAndCategoryByBranchIDResponse != null) {
            List<GetStocAndCategoryByBranchIDResponse.StockItem> stockItemList =  stockAndCategoryByBranchIDResponse.getListStock();
            List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItems = stockAndCategoryByBranchIDResponse.getListCategoryInventory();
            if(stockItemList != null && stockItemList.size() > 0) {
                for (GetStocAndCategoryByBranchIDResponse.StockItem item : stockItemList) {
                    StockSelectionItem stockSelectionItem = new StockSelectionItem.Builder()
                            .setId(item.getStockID())
                            .setName(item.getStockName())
                            .setType(1)
                            .build();
                    stockSelectionItemList.add(stockSelectionItem);
                }
            }

            if(categoryItems != null && !categoryItems.isEmpty()){
                // orderCategoriesByParent removes roots from categoryItems and appends re-queued
                // children to it, so the response's own list is changed in place.
                List<GetStocAndCategoryByBranchIDResponse.CategoryItem> orderedList = orderCategoriesByParent(categoryItems);
                categoryItemList.addAll(orderedList);
            }

        }

        view.showStockAndCategories(stockSelectionItemList, categoryItemList);
    }

    private void displayReport(List<ReportInStockGeneralResponse> reportItems, ReportInstockParams reportParams){

            // Null and empty results both lead to showEmptyState.
            if (reportItems != null && reportItems.size() > 0) {
                List<IeReportItem> itemList = new ArrayList<>();
                for (ReportInStockGeneralResponse item : reportItems) {
                    // Each row uses the inventory item ID as both raw name and parent ID, and
                    // takes category and stock from the request parameters, not from the response
                    // row.
                    IeReportItem ieReportItem = new IeReportItem.ItemBuilder()
                            .withRawName(item.getInventoryItemID())
                            .withParentId(item.getInventoryItemID())
                            .withCategoryId(reportParams.getInventoryItemCategoryID())
                            .withItemName(item.getInventoryItemName())
                            .withUnitName(item.getUnitName())
                            .withStockId(reportParams.getStockID())
                            .withMinimumQuantity(item.getMinimumStock())
                            .withBeginQuantity(item.getOpeningBalance())
                            .withImportQuantity(item.getStockReceipt())
                            .withExportQuantity(item.getStockIssue())
                            .withInStockQuantity(item.getClosingBalance())
                            .build();
                    itemList.add(ieReportItem);
                }

                // Sorts ascending by closing balance, so the lowest stock comes first; for example
                // 5.0, -2.0 and 12.0 become -2.0, 5.0, 12.0.
                Collections.sort(itemList, new Comparator<IeReportItem>() {
                    @Override
                    public int compare(IeReportItem first, IeReportItem second) {
                        return Double.compare(first.getInStockQuantity(), second.getInStockQuantity());
                    }
                });

                view.hideLoading();
                view.showInStockItems(itemList);
            } else {
                view.showEmptyState();
            }
    }
    // Root categories come first; each child is inserted right after its parent,
    // children whose parent is not placed yet are re-queued at the end.
    private List<GetStocAndCategoryByBranchIDResponse.CategoryItem> orderCategoriesByParent(List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryItemList){
        List<GetStocAndCategoryByBranchIDResponse.CategoryItem> newCategoryList = new ArrayList<>();
        // Walking backwards lets remove(i) run without shifting items not yet visited, and
        // inserting at index 0 keeps the roots in their input order.
        for(int i = categoryItemList.size() - 1; i >= 0; i--){
            GetStocAndCategoryByBranchIDResponse.CategoryItem item = categoryItemList.get(i);
            if(CommonUtils.isNullOrEmpty(item.getParentID())){
                newCategoryList.add(0, item);
                categoryItemList.remove(i);
            }
        }
        // The size is re-read on every pass, so children re-queued at the end are processed in the
        // same loop. Items whose parent is never placed are dropped once a full pass places nothing.
        int requeuedCount = 0;
        for(int i = 0; i < categoryItemList.size(); i++){
            GetStocAndCategoryByBranchIDResponse.CategoryItem item = categoryItemList.get(i);
            // A child goes right after its parent, ahead of siblings placed earlier. With root R
            // and children A(R), B(R), C(A) in that order, the list grows R,A, then R,B,A, then
            // R,B,A,C.
            int parentIndex = findCategoryIndex(newCategoryList, item.getParentID());
            if(parentIndex > -1){
                // A successful placement resets the miss counter, because the newly placed item
                // may be the parent that re-queued items were waiting for.
                requeuedCount = 0;
                if(parentIndex == newCategoryList.size() - 1){
                    newCategoryList.add(item);
                    continue;
                }
                newCategoryList.add(parentIndex + 1, item);
                continue;
            }
            requeuedCount++;
            // Stops once consecutive misses exceed the items left from i to the end. With only
            // orphan X left at i=5 of size 6, the first miss gives 1 > 1, which is false, so X is
            // re-queued; the second miss gives 2 > 1 and ends the loop.
            if(requeuedCount > categoryItemList.size() - i){
                break;
            }
            categoryItemList.add(item);
        }
        return newCategoryList;
    }

    @Override
    public void loadInStockReport(RequestHandle requestHandler, Activity activity, ReportInstockParams inventoryReportParams, boolean showLoading) {
        try {
            // When showLoading is false, the view gets no loading call before the fetch.
            if (showLoading) {
                view.showLoading();
            }
            fetchInStockReport(requestHandler, activity, inventoryReportParams);
        } catch (Exception e) {
            CommonUtils.handleException(e);
        }
    }

    /**
     * The anonymous AsyncTask holds the presenter, activity and branchId until it finishes; the
     * lint warning about this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void loadStockAndCategory(Activity activity, String branchId) {
        // Each call starts a new task; a failed fetch returns null, which handleStockResponse
        // still turns into the default lists.
        new AsyncTask<Void, Void, GetStocAndCategoryByBranchIDResponse>(){

            @Override
            protected GetStocAndCategoryByBranchIDResponse doInBackground(Void... voids) {
                try {
                    CommonService commonService = new CommonService();
                    return commonService.getStocAndCategoryByBranchID(activity, branchId);
                } catch (Exception e) {
                    CommonUtils.handleException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(GetStocAndCategoryByBranchIDResponse stockAndCategoryResponse) {
                super.onPostExecute(stockAndCategoryResponse);
                handleStockResponse(stockAndCategoryResponse);
            }
        }.execute();
    }
}
