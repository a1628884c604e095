/*
 * Reacts to a pick in the invoice sort dialog by saving the chosen position, closing the
 * fragment's dialog, setting the fragment's sort type and reloading invoices.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.entities.SettingsItem;

import app.dialogs.SingleChoiceDialog;

class SortSelectionListener
        implements SingleChoiceDialog.SelectionListener<SettingsItem> {
    final InvoiceListInternationalFragment fragment;

    SortSelectionListener(InvoiceListInternationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getLabel(SettingsItem item) {
        return item.getTitle();
    }

    @Override
    public void onItemSelected(SettingsItem item, int position) {
        try {
            PreferenceHelper.getInstance().putInt("CACHE_SORT_TYPE_INVOICE", position);
            fragment.sortDialog.dismiss();
            // This must be set before loadInvoices, whose background task reads sortType to order
            // the fetched invoices; initViews reads the same saved position back on start.
            fragment.sortType = position;
            fragment.loadInvoices();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
