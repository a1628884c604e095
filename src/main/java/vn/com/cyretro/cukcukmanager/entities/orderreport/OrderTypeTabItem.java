/*
 * Couples a display name with an OrderType value for one tab. The only constructor requires both,
 * and the setters let either be replaced later, including with null.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import vn.com.cyretro.cukcukmanager.enums.OrderType;

/**
 * Loại đơn bán
 */
public class OrderTypeTabItem {
    /**
     * Tên của loại đơn bán
     */
    private String name;

    /**
     * Loại bán
     */
    private OrderType type;

    public OrderTypeTabItem(String name, OrderType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public OrderType getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(OrderType type) {
        this.type = type;
    }
}
