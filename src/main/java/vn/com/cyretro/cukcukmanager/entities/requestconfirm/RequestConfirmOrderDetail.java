/*
 * Lets an invoice OrderDetail act as a SortableItem: its order detail ID becomes the ID, and sort
 * order is delegated to OrderDetail.
 */
package vn.com.cyretro.cukcukmanager.entities.requestconfirm;

import vn.com.cyretro.cukcukmanager.entities.invoice.OrderDetail;

public class RequestConfirmOrderDetail extends OrderDetail implements SortableItem {

    @Override
    public String getID() {
        return super.getOrderDetailID();
    }

    @Override
    public void setSortOrder(int sortOrder) {
        super.setSortOrder(sortOrder);
    }
}
