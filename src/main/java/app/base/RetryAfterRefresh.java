/*
 * Zero-argument function that RequestHelper.handleAuthError runs after a 401. Invoking it waits
 * 2000 ms on the calling thread's Looper, then hands the same observable, handle and callback back
 * to RequestHelper.request. The retry therefore goes through the same enabled and network checks
 * and gets a new ResponseObserver.
 */
package app.base;

import android.os.Handler;

import app.model.DataResponse;

import io.reactivex.Observable;

final class RetryAfterRefresh<D> extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
  final RequestHelper helper;

  final request.RequestHandle compositeDisposable;

  final Observable<DataResponse<D>> observable;

  final ResultCallback<D> callback;

  RetryAfterRefresh(RequestHelper helper, request.RequestHandle compositeDisposable, Observable<DataResponse<D>> observable, ResultCallback<D> callback) {
    // Arity 0 matches Function0.
    super(0);
    this.helper = helper;
    this.compositeDisposable = compositeDisposable;
    this.observable = observable;
    this.callback = callback;
  }

  private static final void retryRequest(RequestHelper helper, request.RequestHandle compositeDisposable, Observable observable, ResultCallback callback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observable, "$observable");
    helper.request(compositeDisposable, observable, callback);
  }

  public kotlin.Unit invoke() {
    this.retry();
    return kotlin.Unit.INSTANCE;
  }

  public final void retry() {
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      retryRequest(this.helper, this.compositeDisposable, this.observable, this.callback);
    }, 2000L);
  }
}
