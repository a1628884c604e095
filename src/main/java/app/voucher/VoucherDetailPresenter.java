/*
 * Fetches a voucher by its code through the shared API service and passes the answer to the
 * attached screen. attachView must run before the answer arrives: until then view is null, and the
 * callbacks that reach the screen drop the result. On success the screen gets the voucher as
 * received. On failure it first hides the loading indicator and then gets null.
 */
package app.voucher;

import android.content.Context;

import app.base.ApiProvider;
import app.base.RequestHelper;
import app.base.ResultCallback;
import app.model.Voucher;
import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import request.RequestHandle;

/**
 * Loads one of the user's vouchers by its code and hands it to the attached view; a failure gives
 * the view null.
 */
public final class VoucherDetailPresenter {
    private final Context context;
    /**
     * Only attachView sets this, and nothing here clears it.
     */
    private DetailVoucherView view;

    public VoucherDetailPresenter(Context context) {
        // The Kotlin null check fails at once on a null context, before any request is built.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void attachView(DetailVoucherView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public void loadVoucher(String voucherCode) {
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        try {
            // If building or starting the request throws, the exception is only logged and the
            // screen hears nothing.
            new RequestHelper(context).request(new RequestHandle(), ApiProvider.instance.getApiService(context).getVoucher(voucherCode), new ResultCallback<Voucher>() {
                @Override
                public void onResponseCode(int responseCode) {
                    // Every callback other than onSuccess and onFailure forwards to
                    // ResultCallbackDefaults and keeps the shared default behaviour.
                    ResultCallback.ResultCallbackDefaults.onResponseCode(this, responseCode);
                }

                @Override
                public void onSuccess(Voucher voucher) {
                    // Unlike onFailure, this path does not call hideLoading.
                    if (view != null) {
                        view.onVoucherLoaded(voucher);
                    }
                }

                @Override
                public void onFailure(Integer code) {
                    if (view != null) {
                        view.hideLoading();
                        view.onVoucherLoaded(null);
                    }
                }

                @Override
                public void onNoNetwork() {
                    ResultCallback.ResultCallbackDefaults.onNoNetwork(this);
                }

                @Override
                public void onFinish() {
                    ResultCallback.ResultCallbackDefaults.onFinish(this);
                }

                @Override
                public void onError(Throwable e) {
                    ResultCallback.ResultCallbackDefaults.onError(this, e);
                }

                @Override
                public void onStart() {
                    ResultCallback.ResultCallbackDefaults.onStart(this);
                }
            });
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }
}
