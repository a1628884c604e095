package app.base;

import android.util.Log;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * Order with network: onStart, onResponseCode, onSuccess or onFailure, then onFinish, or onError
 * instead on error. onSuccess and onFailure have no default.
 */
public interface ResultCallback<V> {

    void onResponseCode(int responseCode);

    void onSuccess(@NonNull V  dataResponse);

    void onFailure(Integer code);

    void onNoNetwork();

    void onFinish();

    void onError(@NotNull Throwable e);

    void onStart();


    /**
    * Cài đặt mặc định cho các phương thức của ResultCallback.
    * @param <V> Kiểu dữ liệu trả về.
    */
    final class ResultCallbackDefaults {
        /**
         * Logs only when the message is non-null. The other defaults do nothing.
         */
        public static <V> void onError(ResultCallback<V>  $this, @NotNull Throwable e) {
            u3.i_2.f(e, "e");
            String tag = "Error";
            String msg = e.getMessage();

            if (msg != null) {
                Log.d(tag, msg);
            }

        }

        public static <V> void onNoNetwork(ResultCallback<V>  $this) {
        }

        public static <V> void onFinish(ResultCallback<V>  $this) {
        }

        public static <V> void onResponseCode(ResultCallback<V>  $this, int responseCode) {
        }

        public static <V> void onStart(ResultCallback<V>  $this) {
        }

    }
}
