package listener;

import android.view.View;

/**
 * Tap on a list row, with the row's item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
