/*
 * Screen-side callbacks the in-stock presenter drives: the loading indicator, report rows, the
 * empty state and the stock and category picker lists, plus a Context for string lookups.
 */
package stockreport;

import android.content.Context;

import java.util.List;

import stock.StockSelectionItem;

import app.report2.IeReportItem;

import vn.com.cyretro.cukcukmanager.entities.GetStocAndCategoryByBranchIDResponse;

public interface InStockView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showInStockItems(List<IeReportItem> itemList);

    void showEmptyState();

    void showStockAndCategories(List<StockSelectionItem> stockList, List<GetStocAndCategoryByBranchIDResponse.CategoryItem> categoryList);
}
