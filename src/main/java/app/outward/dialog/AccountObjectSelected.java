/*
 * Handles a tap on an account object in the dialog's object popup. It stores the object in the
 * view model cache, clears both pending flags, dismisses the dialog's current popup and drops
 * focus from both inputs. invoke only forwards to select and returns Unit, so it can serve as the
 * adapter's click callback.
 */
package app.outward.dialog;

import app.binding.FilterOutwardDialogBinding;
import kotlin.Unit;
import app.outward.OutWardViewModel;

import kotlin.jvm.functions.Function1;

import popup.BasePopupWindow;

import vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward.AccountObject;

final class AccountObjectSelected implements Function1<AccountObject, Unit> {
    final OutWardFilterDialog dialog;

    @Override
    public Unit invoke(AccountObject accountObject) {
        select(accountObject);
        return Unit.INSTANCE;
    }

    AccountObjectSelected(OutWardFilterDialog outWardFilterDialog) {
        this.dialog = outWardFilterDialog;
    }

    public final void select(AccountObject accountObject) {
        // Only the ID and name are passed. The 'All' row built in searchObjects has only its name
        // set, so its ID is whatever a new AccountObject holds.
        OutWardFilterDialog.getViewModelOf(this.dialog).updateCache(null, null, null, null, accountObject.getObjectID(), accountObject.getObjectName(), null, null);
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
