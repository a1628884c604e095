/*
 * Describes one menu row: an int icon, a title, a subtitle, a notification count, a main-menu type
 * and a report type, plus flags for position change and bottom display, all stored unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.common.MainMenuItem;
import vn.com.cyretro.cukcukmanager.common.MenuItemType;

public class MenuItem {
    private int icon;
    private String menu;
    private String subTitle;
    /**
     * notificationCount has no lower bound here and starts at 0.
     */
    private int notificationCount;
    /**
     * Both type and typeReport start as null until set, so a switch on either must handle null or
     * it throws NullPointerException.
     */
    private MainMenuItem type;
    private boolean isChangePosition;
    private boolean isViewBottom;
    private MenuItemType typeReport;

    public int getIcon() {
        return icon;
    }

    public String getMenu() {
        return menu;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public MainMenuItem getType() {
        return type;
    }

    public MenuItemType getTypeReport() {
        return typeReport;
    }

    public boolean isChangePosition() {
        return isChangePosition;
    }

    public boolean isViewBottom() {
        return isViewBottom;
    }

    /**
     * setChangePosition and setIsChangePosition both write isChangePosition, so either name may be
     * used and the last call wins.
     */
    public void setChangePosition(boolean changePosition) {
        isChangePosition = changePosition;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIsChangePosition(boolean changePosition) {
        isChangePosition = changePosition;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(MainMenuItem type) {
        this.type = type;
    }

    public void setTypeReport(MenuItemType typeReport) {
        this.typeReport = typeReport;
    }

    public void setViewBottom(boolean viewBottom) {
        isViewBottom = viewBottom;
    }
}
