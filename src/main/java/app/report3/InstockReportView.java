/*
 * Screen that shows a loading state, the report rows, or an empty state.
 */
package app.report3;

import java.util.List;

import app.report2.IeReportItem;

public interface InstockReportView {
    public void showLoading() ;
    public void hideLoading();
    public void showReport(List<IeReportItem> inventoryList);

    public void showEmpty();

}
