/*
 * Runs a subclass's cleanup at most once. The first dispose call sets an atomic flag, then runs
 * onDispose at once on the main looper, or hands it to AndroidScheduler from any other thread.
 */
package disposables;

import android.os.Looper;

import schedulers.AndroidScheduler;

import reactive.DisposableHandle;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements DisposableHandle {
    private final AtomicBoolean disposed = new AtomicBoolean();

    protected abstract void onDispose();

    @Override
    public final void dispose() {
        // Only the caller that wins the false-to-true swap goes on, so repeated or concurrent
        // dispose calls never run onDispose twice.
        if (this.disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Dispose on the main thread
                AndroidScheduler.instance().schedule(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadDisposable.this.onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }
}
