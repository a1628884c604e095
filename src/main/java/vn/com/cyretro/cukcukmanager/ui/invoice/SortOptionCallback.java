/*
 * Handles a pick in the invoice sort dialog: it stores the chosen position, closes the dialog and
 * makes the fragment reload its list in the new order.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import app.dialogs.SingleChoiceDialog;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

class SortOptionCallback implements SingleChoiceDialog.SelectionListener<SettingsItem> {
    final InvoiceListFragment fragment;

    SortOptionCallback(InvoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getLabel(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void     onItemSelected(SettingsItem item, int position) {
        try {
            // initViews reads the stored position back into sortType. The chunks are rebuilt so
            // the reload starts again from the newest range.
            PreferenceHelper.getInstance().putInt("CACHE_SORT_TYPE_INVOICE", position);
            fragment.sortDialog.dismiss();
            fragment.sortType = position;
            fragment.buildDateRanges();
            fragment.loadInvoices();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
