/*
 * Supplies the empty-state row for a multi-type list. The row is inflated from its own layout, and
 * the holder's view field is filled when the holder is built. On each bind, the item's message and
 * click listener go to the loading-holder layout, which shows its empty view.
 */
package vn.com.cyretro.cukcukmanager.ui.report.cancel.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;

import multitype.BaseRecyclerAdapter;

public class EmptyViewBinder extends BaseRecyclerAdapter<EmptyViewObject, EmptyViewBinder.EmptyViewVH> {
    @Override
    protected void bindViewHolder(EmptyViewVH vh, EmptyViewObject data) {
        vh.bind(data);
    }

    @Override
    protected EmptyViewVH createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // The parent is passed for layout params, but the view is not attached, since the
        // RecyclerView adds the holder's view itself.
        return new EmptyViewVH(inflater.inflate(R.layout.view_empty_item, viewGroup, false));
    }

    public class EmptyViewVH extends RecyclerView.ViewHolder {
        @BindView(R.id.loadingHolderLayout)
        LoadingHolderLayout loadingHolder;

        public EmptyViewVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(EmptyViewObject data) {
            // The message and listener are passed together, so one row shows the text and also
            // wires its tap action, which can be a retry or similar.
            loadingHolder.showEmptyView(data.getMessage(),data.getClickListener());
        }
    }
}
