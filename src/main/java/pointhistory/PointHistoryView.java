/*
 * Screen contract that receives one page of point history.
 */
package pointhistory;

import app.base.ScreenContract;

import app.model.HistoryResponse;

public interface PointHistoryView extends ScreenContract {

    public void showHistory(HistoryResponse response);
}
