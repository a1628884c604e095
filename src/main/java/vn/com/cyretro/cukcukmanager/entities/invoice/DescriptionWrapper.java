/*
 * Pairs an order-detail group key with a list of Description entries; the list is kept and
 * returned as the same reference, so changes made through getListDescription reach every holder.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import java.util.List;

public class DescriptionWrapper {
    private String orderDetailIDGroup;
    private List<Description> listDescription;

    public DescriptionWrapper(String orderDetailID, List<Description> listDescription) {
        this.orderDetailIDGroup = orderDetailID;
        this.listDescription = listDescription;
    }

    public List<Description> getListDescription() {
        return listDescription;
    }

    /**
     * Reads the orderDetailIDGroup field despite the shorter accessor name.
     */
    public String getOrderDetailID() {
        return orderDetailIDGroup;
    }

    public void setListDescription(List<Description> listDescription) {
        this.listDescription = listDescription;
    }

    public void setOrderDetailID(String orderDetailID) {
        this.orderDetailIDGroup = orderDetailID;
    }
}
