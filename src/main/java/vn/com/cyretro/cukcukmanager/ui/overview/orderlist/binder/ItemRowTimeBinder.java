/*
 * Shows a TimeRowItem as two texts: its order row, with the part before the suffix in bold, and a
 * serve-time text whose wording depends on the item's status. createViewHolder captures the
 * parent's Context, and bindItem reads it later. Binding therefore relies on createViewHolder
 * having run at least once.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import listitem.TimeRowItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

import multitype.BaseRecyclerAdapter;

public class ItemRowTimeBinder extends BaseRecyclerAdapter<TimeRowItem, ItemRowTimeBinder.ViewHolder> {
    /**
     * Set in createViewHolder rather than in a constructor, so it stays null until the first
     * holder is created.
     */
    private Context context;

    @Override
    protected void bindViewHolder(ViewHolder holder, TimeRowItem item) {
        holder.bindItem(item);
    }


    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this.context = parent.getContext();
        return new ViewHolder(layoutInflater.inflate(R.layout.item_row_time, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTimeOrder)
        TextView tvTimeOrder;
        @BindView(R.id.tvTimeServe)
        TextView tvTimeServe;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindItem(TimeRowItem item) {
            SpannableStringBuilder text = new SpannableStringBuilder(item.getOrderRow().getText());
            // Only a bold span is applied here, so the suffix keeps the view's default style;
            // ItemRowBinder also colors the suffix.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getOrderRow().getText().length() - item.getOrderRow().getSuffix().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTimeOrder.setText(text);
            // Status 1 formats the serve time with CommonUtils.formatTimeRemaining. Any other
            // status shows the absolute minute difference between the serve time and the current
            // clock time, read fresh on each bind.
            if (item.getStatus() == 1) {
                tvTimeServe.setText(CommonUtils.formatTimeRemaining(context, item.getServeTime()));
            } else {
                tvTimeServe.setText(CommonUtils.formatMinutesDiffAbs(item.getServeTime(), Calendar.getInstance().getTime()));
            }
        }
    }
}
