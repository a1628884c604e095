/*
 * View holder base that binds an item and sends row clicks to onItemClick with the holder's
 * current item.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(view -> {
            handleClick(view);
        });
    }

    private void handleClick(View view) {
        try {
            // Exceptions from either call are logged rather than thrown out of the click listener.
            CommonUtils.disableButtonBriefly(view);
            onItemClick(getItem());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public abstract void bind(T item);

    /**
     * Empty by default, so clicks do nothing unless a subclass overrides this.
     */
    public void onItemClick(T item) {
    }

    public abstract T getItem();

    /** Called when the row is recycled; rows that hold resources release them here. */
    public void onItemRecycled(T item) {
    }
}
