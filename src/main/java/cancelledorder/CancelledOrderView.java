package cancelledorder;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.CancelledOrder;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem;

/**
 * Screen callbacks from the presenter. showEmptyState gets true for an empty order list, and false
 * for a null result or parameter.
 */
public interface CancelledOrderView {
    void showLoading(boolean isShow);

    void showEmptyState(boolean isEmptyResult);

    /**
     * Hiển thị giao diện chi tiết món ăn bị hủy
     *
     * @param models models
     */
    void showCancelledOrderItems(List<CancelledOrderItem> models);

    /**
     * Hiển thị giao diện đơn hàng bị hủy
     *
     * @param models models
     */
    void showCancelledOrders(List<CancelledOrder> models);
}
