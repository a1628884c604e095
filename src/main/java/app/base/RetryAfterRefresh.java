package app.base;

import android.os.Handler;

import app.model.DataResponse;

import d2.l_2;

/**
 * Reissues a request through request(), so the isEnabled and network checks and onStart run again.
 */
final class RetryAfterRefresh<D> extends u3.j_2 implements t3.a_2<i3.u_2> {
  final RequestHelper helper;

  final h2.a_2 compositeDisposable;

  final l_2<DataResponse<D>> observable;

  final ResultCallback<D> callback;

  RetryAfterRefresh(RequestHelper helper, h2.a_2 compositeDisposable, l_2<DataResponse<D>> observable, ResultCallback<D> callback) {
    super(0);
    this.helper = helper;
    this.compositeDisposable = compositeDisposable;
    this.observable = observable;
    this.callback = callback;
  }

  private static final void retryRequest(RequestHelper helper, h2.a_2 compositeDisposable, l_2 observable, ResultCallback callback) {
    u3.i_2.f(helper, "this$0");
    u3.i_2.f(compositeDisposable, "$compositeDisposable");
    u3.i_2.f(observable, "$observable");
    helper.request(compositeDisposable, observable, callback);
  }

  public i3.u_2 a() {
    this.retry();
    return i3.u_2.a;
  }

  /**
   * Waits another 2000 ms on top of the 2000 ms already waited in handleAuthError.
   */
  public final void retry() {
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      retryRequest(this.helper, this.compositeDisposable, this.observable, this.callback);
    }, 2000L);
  }
}
