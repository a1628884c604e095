/*
 * Carries out a receipt delete once ConfirmDeleteMoneyFundDialog reports success, for one
 * MoneyFundModel chosen through a MoneyFundItemListener. The delete request runs on the io
 * scheduler and its result comes back on the main thread. There a success reloads both tabs of the
 * owning activity and a failure becomes a toast. The subscription goes to the presenter's
 * disposables, like the activity's other requests.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;
import vn.com.cyretro.cukcukmanager.entitiessync.ResponseObjectResult;
import vn.com.cyretro.cukcukmanager.ui.selrebex.dialog.ConfirmDeleteMoneyFundDialog;

import io.reactivex.schedulers.Schedulers;

class DeleteConfirmListener implements ConfirmDeleteMoneyFundDialog.DeleteSuccessListener {
    final MoneyFundItemListener itemListener;
    final MoneyFundModel model;

    DeleteConfirmListener(MoneyFundItemListener itemListener, MoneyFundModel moneyFundModel) {
        this.itemListener = itemListener;
        this.model = moneyFundModel;
    }

    @Override
    public void onSuccess() {
        // With no network no request is made; the user only sees a toast and the receipt stays
        // listed.
        if (CommonUtils.isNetworkConnected()) {
            Disposable disposable = itemListener.activity.presenter.deleteReceipt(model.getRefID(), model.getRefType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleDeleteResult(model, result), e -> handleDeleteError(e));
            itemListener.activity.presenter.addDisposable(disposable);
        } else {
            CommonUtils.showToast(itemListener.activity, itemListener.activity.getString(R.string.common_msg_no_internet_to_refresh_data));
        }
    }

    private void handleDeleteResult(MoneyFundModel model, ResponseObjectResult responseObjectResult) {
        if (responseObjectResult.isSuccess()) {
            itemListener.activity.cashFragment.loadData();
            itemListener.activity.bankFragment.loadData();
        } else if (responseObjectResult.getErrorType() == 8) {
            if (MoneyFundRefType.getReceiptTypeByRefType(model.getRefType()) == ReceiptType.PAYIN) {
                CommonUtils.showToast(itemListener.activity,
                        String.format(itemListener.activity.getString(R.string.deleted_ref_no_payin), model.getRefNo()));
            } else {
                CommonUtils.showToast(itemListener.activity,
                        String.format(itemListener.activity.getString(R.string.deleted_ref_no_payout), model.getRefNo()));
            }
        } else {
            CommonUtils.showToast(itemListener.activity, itemListener.activity.getString(R.string.common_msg_something_were_wrong));
        }
    }

    /**
     * Errors from the request itself are only logged; no toast is shown and the lists are not
     * reloaded.
     */
    private static void handleDeleteError(Throwable throwable) {
        CommonUtils.logException((Exception) throwable);
    }
}
