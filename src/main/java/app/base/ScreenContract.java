/*
 * Callbacks a screen provides to show and hide loading, receive its context and learn that its
 * data is ready.
 */
package app.base;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ScreenContract {

    void showLoading(@NotNull Context context);

    void hideLoading();

    void onAttachContext(@NotNull Context context);

    void onDataReady();
}
