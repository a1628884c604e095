package vn.com.cyretro.misapoint.customview;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.ui.AppUtils;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    final Context context;
    final SearchView searchView;

    @Override
    public boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER. 3 and 6 are EditorInfo.IME_ACTION_SEARCH and
        // IME_ACTION_DONE.
        boolean bl = keyEvent != null && keyEvent.getKeyCode() == 66;
        if (n == 3 || n == 6 || bl) {
            // The keyboard is hidden even when no onSubmit callback is set.
            AppUtils.INSTANCE.hideKeyboardFromActivity(context);
            Function1<? super String, Unit> onSubmit = SearchView.getSubmitCallback(searchView);
            if (onSubmit != null) {
                String string = searchView.getEtSearch().getText().toString();
                onSubmit.invoke(string);
            }
            // Returning true consumes the action, so the IME's default handling is skipped. Other
            // actions return false and pass through.
            return true;
        }
        return false;
    }

    SearchActionListener(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }
}
