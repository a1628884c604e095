package orderonline2;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;

/**
 * Contract của view hiển thị danh sách đơn hàng online
 */
public interface OrderOnlineView {
    /**
     * Set true when a load starts and false once its result arrives.
     */
    void setLoading(boolean isLoading);

    void showUnconfirmedOrders(List<OrderOnline> orders, boolean isEmpty);

    void showConfirmedOrders(List<OrderOnline> orders, boolean isEmpty);
}
