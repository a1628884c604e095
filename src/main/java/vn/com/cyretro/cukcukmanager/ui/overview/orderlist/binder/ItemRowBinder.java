/*
 * Shows an OrderRowItem as one line of styled text. createViewHolder inflates item_row, and
 * bindViewHolder passes the item to the holder. The holder splits the text into a bold head and a
 * colored tail whose length matches the item's suffix. Every bind uses the Context from the
 * constructor to resolve the item's color resource.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listitem.OrderRowItem;

import vn.com.cyretro.cukcukmanager.R;

import multitype.BaseRecyclerAdapter;

public class ItemRowBinder extends BaseRecyclerAdapter<OrderRowItem, ItemRowBinder.ViewHolder> {
    private Context context;

    public ItemRowBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, OrderRowItem item) {
        holder.bindItem(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_row, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItem)
        TextView tvItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(OrderRowItem item) {
            SpannableStringBuilder text = new SpannableStringBuilder(item.getText());
            // The split point is the text length minus the suffix length, so the code relies on
            // the text ending with the suffix. For example, text "Orders 12" (9 chars) with suffix
            // "12" makes characters 0 to 7 bold and characters 7 to 9 colored.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getText().length() - item.getSuffix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(item.getColorRes())),
                    item.getText().length() - item.getSuffix().length(),
                    item.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvItem.setText(text);
        }
    }
}
