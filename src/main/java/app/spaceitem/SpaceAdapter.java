/*
 * Supplies RecyclerView rows for SpaceItem entries that all show the same item_space layout, with
 * no per-item data bound.
 */
package app.spaceitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;

public class SpaceAdapter extends BaseRecyclerAdapter<SpaceItem, SpaceAdapter.SpaceViewHolder> {
    /**
     * Empty, so the SpaceItem is never read.
     */
    @Override
    protected void bindViewHolder(SpaceViewHolder viewHolder, SpaceItem item) {

    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {


        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected SpaceAdapter.SpaceViewHolder createViewHolder(LayoutInflater inflater, ViewGroup root) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, while root
        // still supplies the layout params.
        return new SpaceAdapter.SpaceViewHolder(inflater.inflate(R.layout.item_space, root, false));
    }
}
