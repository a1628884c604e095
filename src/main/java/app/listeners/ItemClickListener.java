package app.listeners;

import android.view.View;

/**
 * Click on a row of a selection list: the row's view, its position and its id.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position, long id);
}
