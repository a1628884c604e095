/*
 * Supplies the spacer row that ends a section in a MultiTypeAdapter list, typed to the SectionEnd
 * marker. Because the marker carries no data, binding does nothing, and the row is just the
 * inflated item_space layout.
 */
package section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;

/**
 * The row that closes a section: the item_space layout, nothing bound.
 */
public class SectionEndBinder extends BaseRecyclerAdapter<SectionEnd, SectionEndBinder.ViewHolder> {
    /**
     * Nothing to bind: SectionEnd has no fields.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, SectionEnd item) {
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_space, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
