package app.task;

import d2.s_2;
import g2.b_2;
import j2.d_2;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

import java.util.concurrent.Callable;

public class TaskRunner {


    /**
     * The returned value is never read; onComplete gets no result, so callbacks pass data through
     * their own fields.
     */
    private static Object runCallback(TaskCallback callback) {
        callback.runInBackground();
        return true;
    }

    // Runs the callback's background work off the main thread and reports completion back on the main thread.
    public static void execute(h2.a_2 requestHandle, final TaskCallback callback) {
        try {
            // A null handle is replaced by a fresh one here, and the caller's reference is not
            // updated.
            if (requestHandle == null) requestHandle = new h2.a_2();
            requestHandle.e();

            requestHandle.b(s_2.h(new Callable<Object>() {
                @Override
                public Object call() {
                    return runCallback(callback);
                }
            })
                    .m(x2.a_2.b())
                    .i(b_2.c())
                    .j(new d_2<Object>() {
                        @Override
                        public void accept(Object o)  {
                            // Exceptions from onComplete are logged here and go no further.
                            try {
                                if (callback != null) {
                                    callback.onComplete();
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
