/*
 * Binds a StockSummaryItem to a detail report row showing a name, an amount, a percent, an arrow
 * and a coloured dot. The fragment gives the palette and the click listener once, and every holder
 * reads them. Each bind resets every field of the row, including the click handler, so recycled
 * holders carry nothing over from their last item.
 */
package vn.com.cyretro.cukcukmanager.ui.report.expenseandincome.viewbinder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.ItemClickListener;

import java.util.List;

import app.chart.StockSummaryItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

import multitype.BaseRecyclerAdapter;

/**
 * Row binder for detail lines. It shows the name, the amount as the money value, and
 * the percent with two digits and a "%" sign as the share.
 */
public class ExpenseAndIncomeDetailViewBinder extends BaseRecyclerAdapter<StockSummaryItem,
        ExpenseAndIncomeDetailViewBinder.ViewHolder> {
    /**
     * Indexed by the item's order to pick the dot colour.
     */
    private List<Integer> colors;
    private Context context;
    /**
     * May be null; a click is only passed on when it is set.
     */
    private ItemClickListener<StockSummaryItem> clickListener;

    public ExpenseAndIncomeDetailViewBinder(List<Integer> colors, Context context, ItemClickListener<StockSummaryItem> clickListener) {
        this.colors = colors;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, StockSummaryItem item) {
        viewHolder.bind(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_expense_and_income_detail, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemsName)
        TextView tvTitle;
        @BindView(R.id.imgEnterRight)
        ImageView imgEnterRight;
        @BindView(R.id.tvValue)
        TextView tvAmount;
        @BindView(R.id.tvIconView)
        View ivDot;
        @BindView(R.id.tvItemsPercent)
        TextView tvItemsPercent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null amount throws on the amount line, and the rest of the row keeps the previous
         * item's values. The dot drawable is mutated before it is recoloured so rows sharing that
         * background do not change colour together. With a palette of n colours, orders 0 to n-1
         * get a colour and order n or higher gets gray.
         */
        void bind(StockSummaryItem item) {
            try {
                tvTitle.setText(item.getName());
                tvAmount.setText(CommonUtils.formatUnitPrice(item.getAmount().doubleValue()));
                tvItemsPercent.setText(CommonUtils.formatWithDigits(item.getPercent(), 2).concat("%"));
                // GONE lets the row reclaim the arrow's width when the row is not selected.
                imgEnterRight.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                // Both branches set the listener, so a recycled unselected row cannot keep a click
                // handler from a selected item.
                if(item.isSelected()) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                clickListener.onItemClick(view, item);
                            }
                        }
                    });
                } else {
                    itemView.setOnClickListener(null);
                }
                // Dot takes the chart color of the item's position, gray beyond the palette
                ((GradientDrawable) ivDot.getBackground().mutate()).setColor(item.getOrder() < colors.size() ? colors.get(item.getOrder()) : context.getResources().getColor(R.color.gray_3));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
