package request;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the background requests that a screen started, so that they can be cancelled together
 * (when the screen goes away) or cleared before a new round of requests.
 */
public class RequestHandle implements Disposable {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    /** Stops every request it holds; the screens go on to start new ones with the same handle. */
    public void cancel() {
        disposables.clear();
    }

    /** Stops the requests it holds and stays usable for new ones. */
    public void reset() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
