/*
 * Presenter contract: load one online order's detail, or cancel pending work.
 */
package orderonline;

import android.app.Activity;

public interface OrderOnlineDetailPresenter {
    void dispose();

    void loadOrderDetail(String orderID, String branchID, Activity activity);
}
