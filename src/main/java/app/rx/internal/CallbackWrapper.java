/*
 * Stores a source and six callbacks, for next, error, completion, subscribe, dispose and
 * after-terminate, in package-visible final fields. The class defines only its constructor, which
 * assigns each field once.
 */
package app.rx.internal;

import d2.f_2;

import j2.a_2;
import j2.d_2;

public final class CallbackWrapper extends d2.b_2 {
    final f_2 source;
    final d_2<? super h2.b_2> onNext;
    final d_2<? super Throwable> onError;
    final a_2 onComplete;
    final a_2 onSubscribe;
    final a_2 onDispose;
    final a_2 onAfterTerminate;

    public CallbackWrapper(
            f_2 source,
            d_2<? super h2.b_2> onNext,
            d_2<? super Throwable> onError,
            a_2 onComplete,
            a_2 onSubscribe,
            a_2 onDispose,
            a_2 onAfterTerminate) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
        this.onAfterTerminate = onAfterTerminate;
    }

}
