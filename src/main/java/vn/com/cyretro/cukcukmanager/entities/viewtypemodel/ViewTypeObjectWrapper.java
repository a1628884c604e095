/*
 * Empty base type that view-type model classes such as TotalReceiptCashActToday extend to share
 * one reference type.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class ViewTypeObjectWrapper {
}
