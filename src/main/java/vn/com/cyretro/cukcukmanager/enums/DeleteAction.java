package vn.com.cyretro.cukcukmanager.enums;

/**
 * What a confirmation dialog confirms on a record: deleting it, or opening it for editing.
 */
public enum DeleteAction {
    Delete,
    Edit
}
