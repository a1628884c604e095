/*
 * Runs a TaskCallback's background work on an RxJava io thread and its completion step on the
 * Android main thread, and records the subscription in a RequestHandle. onPreExecute runs
 * synchronously on the calling thread and doInBackground runs off it. onPostExecute runs
 * afterwards whether the work succeeded or threw.
 */
package app.task;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import request.RequestHandle;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

import java.util.concurrent.Callable;

public class TaskRunner {


    /**
     * Returns a fixed non-null value because RxJava 2's Single.fromCallable treats a null result
     * as an error.
     */
    private static Object runCallback(TaskCallback callback) {
        callback.doInBackground();
        return true;
    }

    // Runs the callback's background work off the main thread and reports completion back on the main thread.
    public static void execute(RequestHandle requestHandle, final TaskCallback callback) {
        try {
            // A null handle is replaced by a local one, so the caller keeps no reference to this
            // subscription.
            if (requestHandle == null) requestHandle = new RequestHandle();
            // The handle is cleared before the new subscription is added to it.
            requestHandle.clear();
            if (callback != null) {
                // Runs synchronously on the calling thread, before the background work is
                // scheduled.
                callback.onPreExecute();
            }

            requestHandle.add(Single.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    return runCallback(callback);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o)  {
                            try {
                                if (callback != null) {
                                    callback.onPostExecute();
                                }
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            // An exception thrown from doInBackground is logged, and onPostExecute
                            // still runs, so the callback gets its completion step either way.
                            // With a null callback, runCallback throws, and this path only logs
                            // that exception.
                            CommonUtils.logException(new Exception(t));
                            try {
                                if (callback != null) {
                                    callback.onPostExecute();
                                }
                            } catch (Exception e) {
                                CommonUtils.logException(e);
                            }
                        }
                    }));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
