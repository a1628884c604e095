/*
 * Kinds of menu entry. They have no codes, so any stored form depends on name or ordinal.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum MenuItemType {
    TIME,
    GUEST,
    INFO_APP,
    FEED_BACK,
    PASS_CODE,
    COMPANY
}
