package app.task;

/**
 * Work that TaskRunner runs: onPreExecute on the calling thread, doInBackground on a worker
 * thread, then onPostExecute on the main thread.
 */
public interface TaskCallback {

    default void onPreExecute() {
    }

    void doInBackground();

    default void onPostExecute() {
        onComplete();
    }

    /** The main-thread step under the other name that callers give it. */
    default void onComplete() {
    }
}
