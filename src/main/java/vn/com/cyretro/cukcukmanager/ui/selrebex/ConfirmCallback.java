/*
 * Callback with one method for a confirmed choice and one for a cancelled one.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

interface ConfirmCallback {

    void onConfirm();

    void onCancel();
}
