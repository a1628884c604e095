package app.base;

import android.content.Context;
import android.os.Handler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.event.RefreshTokenEvent;
import app.model.DataResponse;
import app.ui.AppUtils;

import d2.l_2;

public class RequestHelper {
    private Context context;

    public RequestHelper(@NotNull Context context) {
        super();
        u3.i_2.f(context, "context");
        this.context = context;
    }

    /**
     * Does nothing, with no callback at all, unless isEnabled() is true. With network it calls
     * onStart and the observer takes over. Without it calls onNoNetwork then onFinish, and never
     * onStart.
     */
    public final <D> void request(@NotNull h2.a_2 compositeDisposable, @NotNull l_2<DataResponse<D>> observable, @Nullable ResultCallback<D> callback) {
        u3.i_2.f(compositeDisposable, "compositeDisposable");
        u3.i_2.f(observable, "observable");
        try {
            if (AppUtils.INSTANCE.isEnabled()) {
                if (AppUtils.INSTANCE.isNetworkAvailable(context)) {
                    if (callback != null) {
                        callback.onStart();
                    }

                    // The observer keeps this compositeDisposable and observable so a retry can
                    // reissue the same request.
                    ResponseObserver<D> observer = (ResponseObserver<D>) observable.J(x2.a_2.a()).A(g2.b_2.c()).K(new ResponseObserver<D>(callback, this, compositeDisposable, observable));
                    compositeDisposable.d(observer);
                } else {
                    if (callback != null) {
                        callback.onNoNetwork();
                    }
                    if (callback != null) {
                        callback.onFinish();
                        return;
                    }
                }
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }

    }

    /**
     * Acts only on an h5.l_2 carrying code 401: it posts RefreshTokenEvent and runs
     * callBackRefresh 2000 ms later. Other errors are ignored here.
     */
    public final synchronized void handleAuthError(@NotNull Throwable throwable, @NotNull t3.a_2<i3.u_2> callBackRefresh) {
        u3.i_2.f(throwable, "throwable");
        u3.i_2.f(callBackRefresh, "callBackRefresh");
        try {
            if (throwable instanceof h5.l_2) {
                int code = ((h5.l_2) throwable).a();
                if (code == 401) {
                    d5.c_2.c().m(new RefreshTokenEvent());
                    // new Handler() needs a Looper on the calling thread.
                    Handler handler = new Handler();
                    // With the further 2000 ms in RetryAfterRefresh, the request is reissued about
                    // 4000 ms after the 401.
                    handler.postDelayed(() -> {
                        this.invokeCallback(callBackRefresh);
                    }, 2000L);
                }
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    private final void invokeCallback(t3.a_2<i3.u_2> callBackRefresh) {
        u3.i_2.f(callBackRefresh, "$callBackRefresh");
        callBackRefresh.a();
    }

}
