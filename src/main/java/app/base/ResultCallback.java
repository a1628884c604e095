/*
 * Receives the outcome of a request made through RequestHelper. onSuccess and onFailure must be
 * implemented; onStart, onResponseCode, onNoNetwork, onFinish and onError have defaults that
 * delegate to ResultCallbackDefaults.
 */
package app.base;

import android.util.Log;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback<V> {

    default void onResponseCode(int responseCode) {
        ResultCallbackDefaults.onResponseCode(this, responseCode);
    }

    void onSuccess(V  dataResponse);

    /**
     * Gets DataResponse.getErrorCode when the response reports no success; a transport or HTTP
     * error goes to onError instead.
     */
    void onFailure(Integer code);

    default void onNoNetwork() {
        ResultCallbackDefaults.onNoNetwork(this);
    }

    default void onFinish() {
        ResultCallbackDefaults.onFinish(this);
    }

    default void onError(@NotNull Throwable e) {
        ResultCallbackDefaults.onError(this, e);
    }

    default void onStart() {
        ResultCallbackDefaults.onStart(this);
    }


    /**
    * Cài đặt mặc định cho các phương thức của ResultCallback.
    * @param <V> Kiểu dữ liệu trả về.
    */
    final class ResultCallbackDefaults {
        /**
         * The only default with an effect: it logs the throwable's message at debug level under
         * the tag Error and skips a null message. The other defaults do nothing.
         */
        public static <V> void onError(ResultCallback<V> callback, @NotNull Throwable e) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
            String tag = "Error";
            String msg = e.getMessage();

            if (msg != null) {
                Log.d(tag, msg);
            }

        }

        public static <V> void onNoNetwork(ResultCallback<V> callback) {
        }

        public static <V> void onFinish(ResultCallback<V> callback) {
        }

        public static <V> void onResponseCode(ResultCallback<V> callback, int responseCode) {
        }

        public static <V> void onStart(ResultCallback<V> callback) {
        }

    }
}
