package app.outward.dialog;

import app.binding.FilterOutwardDialogBinding;
import app.units.Unit2;
import app.outward.OutWardViewModel;

import functions.Callback;

import popup.BasePopupWindow;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;

/**
 * Click handler for the object list, acting on the dialog through its static accessors.
 */
final class AccountObjectSelected implements Callback<AccountObject, Unit2> {
    final OutWardFilterDialog dialog;

    @Override
    public Unit2 invoke(AccountObject it) {
        select(it);
        return Unit2.INSTANCE;
    }

    AccountObjectSelected(OutWardFilterDialog outWardFilterDialog) {
        this.dialog = outWardFilterDialog;
    }

    /**
     * Writes the object's ID and name into the cache. Both pending flags are cleared so that the
     * text set by the resulting cache update starts no search. Then the popup closes and both
     * inputs lose focus.
     */
    public final void select(AccountObject it) {
        OutWardViewModel.updateCache(OutWardFilterDialog.getViewModelOf(this.dialog), null, null, null, null, it.getObjectID(), it.getObjectName(), null, null, 207, null);
        OutWardFilterDialog outWardFilterDialog = this.dialog;
        FilterOutwardDialogBinding dialogBinding = OutWardFilterDialog.getDialogBinding(outWardFilterDialog);
        OutWardFilterDialog.setObjectSearchPending(outWardFilterDialog, false);
        OutWardFilterDialog.setRefTypeSearchPending(outWardFilterDialog, false);
        BasePopupWindow popup = outWardFilterDialog.getPopup();
        if (popup != null) {
            popup.dismiss();
        }
        dialogBinding.objectReceiverInput.clearFocus();
        dialogBinding.documentInput.clearFocus();
    }
}
