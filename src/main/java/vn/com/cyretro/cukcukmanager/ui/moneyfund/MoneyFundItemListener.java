/*
 * Receives row actions from both MoneyFundCashBankFragment tabs and routes them back into
 * MoneyFundActivity. onEdit hands the row to loadReceiptForEdit, onDelete opens the receipt's
 * detail screen, and onView fetches the full receipt and may show the delete confirmation. Both
 * launched screens return through the activity's launchers, and a confirmed delete goes through
 * DeleteConfirmListener; each reloads both tabs on success.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import android.content.Intent;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import enums.DeleteAction;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptResponse;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.ConfirmDeleteMoneyFundDialog;

import io.reactivex.schedulers.Schedulers;

class MoneyFundItemListener implements MoneyFundCashBankFragment.CashBankListener {
    final MoneyFundActivity activity;

    MoneyFundItemListener(MoneyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(MoneyFundModel moneyFundModel) {
        try {
            activity.loadReceiptForEdit(moneyFundModel);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onDelete(MoneyFundModel moneyFundModel) {
        try {
            // Opens ViewDetailReceiptActivity with the row's ref ID and the value of its type;
            // launching through viewDetailLauncher means an OK result reloads both tabs.
            Intent detailIntent = new Intent(activity, ViewDetailReceiptActivity.class);
            detailIntent.putExtra("RefID", moneyFundModel.getRefID());
            detailIntent.putExtra("RefType", moneyFundModel.getType().getValue());
            activity.viewDetailLauncher.launch(detailIntent);
        }catch (Exception e){

        }

    }

    @Override
    public void onView(MoneyFundModel moneyFundModel) {
        Disposable disposable = activity.presenter.getReceiptResponse(moneyFundModel.getRefID(), moneyFundModel.getRefType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObjectResult -> showDeleteConfirm(moneyFundModel, responseObjectResult),
                        throwable -> CommonUtils.logException(new Exception(throwable)));
        activity.presenter.addDisposable(disposable);
    }

    private void showDeleteConfirm(MoneyFundModel model, ReceiptResponse responseObjectResult) {
        // This is the same guard as openEditReceipt in the activity. The dialog shows only when
        // the fetched receipt exists, its device type is neither 1 nor 2, and
        // getRefTypeCanEditOrDelete accepts its ref type; otherwise nothing is shown.
        if (responseObjectResult != null && responseObjectResult.getReceiptModel() != null
                && responseObjectResult.getReceiptModel().getDeviceType() != 1 && responseObjectResult.getReceiptModel().getDeviceType() != 2
                && MoneyFundRefType.getRefTypeCanEditOrDelete(responseObjectResult.getReceiptModel().getRefType())) {
            new ConfirmDeleteMoneyFundDialog(DeleteAction.Delete, model.getRefNo(), MoneyFundRefType.getType(model.getRefType()), new DeleteConfirmListener(MoneyFundItemListener.this, model)).show(activity.getSupportFragmentManager(), "MoneyFundActivity");
        }
    }
}
