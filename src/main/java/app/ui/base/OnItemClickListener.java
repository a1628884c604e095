/*
 * Callback that receives a selected item of type T.
 */
package app.ui.base;

public interface OnItemClickListener<T> {
    void onItemSelected(T item);
}
