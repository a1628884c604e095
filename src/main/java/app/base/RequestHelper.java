/*
 * Starts requests. It checks AppUtils.isEnabled and network availability, then subscribes to the
 * observable on the io scheduler. Results are delivered on the main thread through a
 * ResponseObserver, which is stored in the given RequestHandle so it is disposed along with it.
 * handleAuthError handles failures: a 401 posts a RefreshTokenEvent and, two seconds later, runs
 * the retry action that ResponseObserver supplies.
 */
package app.base;

import android.content.Context;
import android.os.Handler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.event.RefreshTokenEvent;
import app.model.DataResponse;
import app.ui.AppUtils;

import io.reactivex.Observable;

public class RequestHelper {
    private Context context;

    public RequestHelper(@NotNull Context context) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * For a request that is sent, onStart runs first, then the callbacks from ResponseObserver.
     * With no network, onNoNetwork then onFinish run and nothing is subscribed. When isEnabled
     * returns false, no callback runs at all.
     */
    public final <D> void request(@NotNull request.RequestHandle compositeDisposable, @NotNull Observable<DataResponse<D>> observable, @Nullable ResultCallback<D> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "observable");
        try {
            if (AppUtils.INSTANCE.isEnabled()) {
                if (AppUtils.INSTANCE.isNetworkAvailable(context)) {
                    if (callback != null) {
                        callback.onStart();
                    }

                    // observeOn delivers onNext, onError and onComplete on the main thread, which
                    // the Handler in handleAuthError relies on.
                    ResponseObserver<D> observer = observable.
subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new ResponseObserver<D>(callback, this, compositeDisposable, observable));
                    // Adding the observer lets the owner cancel it by disposing the handle.
                    compositeDisposable.add(observer);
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
     * Acts only on a retrofit2.HttpException carrying code 401: it posts RefreshTokenEvent and runs
     * callBackRefresh 2000 ms later. Other errors are ignored here.
     */
    public final synchronized void handleAuthError(@NotNull Throwable throwable, @NotNull kotlin.jvm.functions.Function0<kotlin.Unit> callBackRefresh) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callBackRefresh, "callBackRefresh");
        try {
            if (throwable instanceof retrofit2.HttpException) {
                int code = ((retrofit2.HttpException) throwable).code();
                if (code == 401) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshTokenEvent());
                    // new Handler() binds to the calling thread's Looper, which is the main thread
                    // here because ResponseObserver runs there.
                    Handler handler = new Handler();
                    // Example: a 401 at t=0 runs the callback at t=2000 ms, and RetryAfterRefresh
                    // waits another 2000 ms, so the request is sent again at about t=4000 ms.
                    // Another 401 repeats the same cycle.
                    handler.postDelayed(() -> {
                        this.invokeCallback(callBackRefresh);
                    }, 2000L);
                }
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    private final void invokeCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callBackRefresh) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callBackRefresh, "$callBackRefresh");
        callBackRefresh.invoke();
    }

}
