/*
 * Renders a TitleItem as a single heading. createViewHolder inflates item_title, and
 * bindViewHolder writes the title and picks a background from the highlight flag.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listitem.TitleItem;

import vn.com.cyretro.cukcukmanager.R;

import multitype.BaseRecyclerAdapter;

public class ItemTitleBinder extends BaseRecyclerAdapter<TitleItem, ItemTitleBinder.ViewHolder> {
    @Override
    protected void bindViewHolder(ViewHolder holder, TitleItem item) {
        holder.tvTitle.setText(item.getTitle());
        boolean isHighlighted = item.isHighlighted();
        // Both branches set a background. A recycled holder that was highlighted for an earlier
        // item therefore loses the gray rectangle when the new item is not highlighted.
        holder.tvTitle.setBackgroundResource(isHighlighted ? R.drawable.gray_rectangle : R.drawable.bg_transparent);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_title, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
