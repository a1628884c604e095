/*
 * Screen callbacks for order detail: loading state, loaded detail, or empty state.
 */
package orderonline;

import vn.com.cyretro.cukcukmanager.entities.orderonline.GetOrderOnlineDetailResponse;

public interface OrderOnlineDetailView {
    void setLoading(boolean isLoading);

    void showOrderDetail(GetOrderOnlineDetailResponse response);

    void showNoData();
}
