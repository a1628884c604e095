/*
 * Turns each DataResponse emitted by a request into ResultCallback calls. On an error it passes
 * the throwable to the callback and to RequestHelper.handleAuthError, together with a
 * RetryAfterRefresh that can resubmit the same observable to the same handle.
 */
package app.base;

import org.jetbrains.annotations.NotNull;

import app.model.DataResponse;

import io.reactivex.Observable;

public final class ResponseObserver<D> extends io.reactivex.observers.DisposableObserver<DataResponse<D>> {
    final ResultCallback<D> callback;
    final RequestHelper requestHelper;
    final request.RequestHandle compositeDisposable;
    final Observable<DataResponse<D>> observable;

    ResponseObserver(ResultCallback<D> callback, RequestHelper requestHelper, request.RequestHandle compositeDisposable, Observable<DataResponse<D>> observable) {
        super();
        this.callback = callback;
        this.requestHelper = requestHelper;
        this.compositeDisposable = compositeDisposable;
        this.observable = observable;
    }

    /**
     * With a callback present, onResponseCode runs first, then exactly one of onSuccess with the
     * data or onFailure with the error code, chosen by isSuccess.
     */
    @Override
    public void onNext(@NotNull DataResponse<D> response) {
        ResultCallback<D> callback = this.callback;
        if (callback != null) {
            callback.onResponseCode(response.getCode());
        }

        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
        } else if (callback != null) {
            callback.onFailure(response.getErrorCode());
        }
    }

    @Override
    public void onComplete() {
        ResultCallback<D> callback = this.callback;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * onFinish is not called on this path, because an observer gets either onError or onComplete;
     * callers that clean up in onFinish need to do the same in onError.
     */
    @Override
    public void onError(@NotNull Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        ResultCallback<D> callback = this.callback;
        if (callback != null) {
            callback.onError(e);
        }

        // Runs even when the callback is null; the retry then resubmits without one.
        this.requestHelper.handleAuthError(e, new RetryAfterRefresh<D>(this.requestHelper, this.compositeDisposable, this.observable, this.callback));
    }


}
