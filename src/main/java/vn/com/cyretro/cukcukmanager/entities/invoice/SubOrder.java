/*
 * Pairs an order detail ID with an int booking flag, readable raw through getIsBooking or as a
 * boolean through isBooking.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

public class SubOrder {
    private int IsBooking;

    private String OrderDetailID;

    public SubOrder() {
    }

    public SubOrder(int isBooking, String orderDetailID) {
        IsBooking = isBooking;
        OrderDetailID = orderDetailID;
    }

    public int getIsBooking() {
        return IsBooking;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public boolean isBooking() {
        // Only exactly 1 counts as booked; 0, 2 or -1 all give false.
        return IsBooking == 1;
    }

    public void setIsBooking(int isBooking) {
        IsBooking = isBooking;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }
}
