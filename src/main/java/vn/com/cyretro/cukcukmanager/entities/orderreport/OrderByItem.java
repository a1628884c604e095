package vn.com.cyretro.cukcukmanager.entities.orderreport;

/**
 * A way to show the orders in the order list: its name and type (0 = by order, 1 = by table).
 */
public class OrderByItem {
    private final String name;
    private final int type;

    public OrderByItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
