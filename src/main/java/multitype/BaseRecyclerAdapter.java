/*
 * Base for binders that each handle one item type T. A subclass creates and binds view holders,
 * and every lifecycle hook defaults to doing nothing.
 */
package multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** @noinspection unused*/
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter multiTypeAdapter;

    protected abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViewHolder(VH holder, T item);

    /**
     * Payloads are ignored by default, so a partial update falls back to a full bind.
     */
    protected void bindViewHolder(VH holder, T item, List<Object> payloads) {
        this.bindViewHolder(holder, item);
    }

    protected long getItemId(T item) {
        // -1 equals RecyclerView.NO_ID, meaning the item has no stable id.
        return -1;
    }

    protected void onViewRecycled(VH holder) {
    }

    protected void onViewAttachedToWindow(VH holder) {
    }

    protected void onViewDetachedFromWindow(VH holder) {
    }

    protected boolean onFailedToRecycleView(VH holder) {
        // false tells RecyclerView not to reuse a holder whose recycling failed.
        return false;
    }
}
