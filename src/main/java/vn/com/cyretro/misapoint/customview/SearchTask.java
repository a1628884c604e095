/*
 * TimerTask that SearchView schedules after each edit. When it fires, it moves to the UI thread,
 * shows the clear icon only if the text is not blank, and passes the text to the text-changed
 * callback.
 */
package vn.com.cyretro.misapoint.customview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

import kotlin.Unit;

public final class SearchTask extends TimerTask {

    final SearchView searchView;
    final Context context;

    private static final void updateClearState(SearchView searchView) {
        Intrinsics.checkNotNullParameter(searchView, "this$0");
        try {
            searchView.getIvClear().setVisibility(AppUtils.INSTANCE.isBlank(searchView.getEtSearch().getText().toString()) ? View.GONE : View.VISIBLE);
            Function1<? super String, Unit> onTextChanged = SearchView.getTextChangedCallback(searchView);
            if (onTextChanged != null) {
                onTextChanged.invoke(searchView.getEtSearch().getText().toString());
            }
        } catch (Exception exception) {
            AppUtils.INSTANCE.logException(exception);
        }
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(() -> {
            updateClearState(searchView);
        });
    }

    SearchTask(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }
}
