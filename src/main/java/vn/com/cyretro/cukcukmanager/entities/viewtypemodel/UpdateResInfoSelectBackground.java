/*
 * Adds no fields or methods to ViewTypeObjectWrapper, so only its runtime type sets it apart.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class UpdateResInfoSelectBackground extends ViewTypeObjectWrapper {
}
