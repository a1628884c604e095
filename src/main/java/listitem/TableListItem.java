package listitem;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;

/**
 * The tables of one area of the map, shown as one grid row.
 */
public class TableListItem {
    private final List<TableOrder> orders;

    public TableListItem(List<TableOrder> orders) {
        this.orders = orders;
    }

    public List<TableOrder> getOrders() {
        return orders;
    }
}
