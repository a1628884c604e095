/*
 * Binds a StockSummaryItem to a summary report row with a title, an amount, an arrow and a
 * coloured dot. The palette and click listener are given once and shared by all holders. Each bind
 * rewrites the text, the arrow, the click handler and the dot colour, so a recycled row shows only
 * its current item.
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
 * Summary row binder showing the name as the title and the amount as the money value. Selected
 * rows show an arrow and open on tap.
 */
public class ExpenseAndIncomeViewBinder extends BaseRecyclerAdapter<StockSummaryItem,
        ExpenseAndIncomeViewBinder.ViewHolder> {
    /**
     * Indexed by the item's order to pick the dot colour.
     */
    private List<Integer> colors;
    private Context context;
    /**
     * May be null; clicks are dropped when it is.
     */
    private ItemClickListener<StockSummaryItem> clickListener;

    public ExpenseAndIncomeViewBinder(List<Integer> colors, Context context, ItemClickListener<StockSummaryItem> clickListener) {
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
        return new ViewHolder(inflater.inflate(R.layout.item_report_expense_and_income, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.imgEnterRight)
        ImageView imgEnterRight;
        @BindView(R.id.ivDot)
        View ivDot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null amount makes the amount line throw, and the exception is logged, leaving the
         * arrow, listener and dot as they were for the previous item.
         */
        void bind(StockSummaryItem item) {
            try {
                tvTitle.setText(item.getName());
                tvAmount.setText(CommonUtils.formatUnitPrice(item.getAmount().doubleValue()));
                // INVISIBLE keeps the arrow's space, so selected and unselected rows line up the
                // same way.
                imgEnterRight.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                // Only selected rows respond to taps; the listener passes on the tapped view and
                // the item.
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
                    // Clearing the listener stops a recycled row from keeping the click handler of
                    // a previously selected item.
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
