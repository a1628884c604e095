/*
 * Handles a tap on one row of the session picker. It flips that session's logged-in flag and asks
 * the adapter to redraw only that row. It then counts every logged-in session in the adapter's
 * list and passes the count to the adapter's selection callback. The adapter creates one listener
 * per bind, which fixes the row view, item and position.
 */
package appselect;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.resources.DrawableIds;

import app.model.UserSession;

import functions.Function;

import kotlin.Unit;

public final class AppItemClickListener implements View.OnClickListener {
    final View view;

    final UserSession item;

    final AppSelectAdapter adapter;

    final int position;

    AppItemClickListener(View view, UserSession item, AppSelectAdapter adapter, int position) {
        this.view = view;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.view.setBackgroundResource(DrawableIds.bg_null_gray_icon_selector_mpoint);
        this.item.setLoggedIn(!this.item.isLoggedIn());
        this.adapter.notifyItemChanged(this.position);
        Function<Integer, Unit> listener = adapter.getOnSelectionChanged();
        Iterable<UserSession> sessions = this.adapter.getItems();
        List list = null;
        if (sessions != null) {
            ArrayList<Object> flagged = new ArrayList<>();
            for (UserSession session : sessions) {
                if (session.isLoggedIn()) {
                    flagged.add(session);
                }
            }
            list = flagged;
        }
        // Reports zero when the adapter holds no list. For example, three sessions with two of
        // them flagged report 2.
        listener.apply((list == null ? 0 : list.size()));
    }
}
