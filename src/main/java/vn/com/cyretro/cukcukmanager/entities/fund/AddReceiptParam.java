/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public class AddReceiptParam
{
}
