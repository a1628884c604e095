package vn.com.cyretro.cukcukmanager.entities;

/**
 * A kitchen to filter the returned-item report by: id and name.
 */
public class ListKitchen {
    private String KitchenID;
    private String KitchenName;

    public String getKitchenID() {
        return KitchenID;
    }

    public String getKitchenName() {
        return KitchenName;
    }
}
