/*
 * Handles editor actions on the search field. On the search or done action, or an Enter key event,
 * it hides the keyboard and passes the current text to the SearchView's submit callback if one is
 * set.
 */
package vn.com.cyretro.misapoint.customview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.ui.AppUtils;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    final Context context;
    final SearchView searchView;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The key event is null for plain IME actions, so Enter is checked only when an event
        // exists.
        boolean isEnterKey = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || isEnterKey) {
            AppUtils.INSTANCE.hideKeyboardFromActivity(context);
            Function1<? super String, Unit> onSubmit = SearchView.getSubmitCallback(searchView);
            if (onSubmit != null) {
                String query = searchView.getEtSearch().getText().toString();
                onSubmit.invoke(query);
            }
            // Returning true consumes the action even without a callback; any other action returns
            // false so the editor handles it itself.
            return true;
        }
        return false;
    }

    SearchActionListener(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }
}
