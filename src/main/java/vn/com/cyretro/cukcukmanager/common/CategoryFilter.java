package vn.com.cyretro.cukcukmanager.common;

/**
 * Filter of a menu category group (entities.MenuInventoryItem). No code of the app sets or reads a
 * value yet, so it names none.
 */
public enum CategoryFilter {
}
