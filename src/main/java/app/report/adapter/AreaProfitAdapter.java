/*
 * Renders a ranked list of store profit entries in a RecyclerView and reports row taps to a
 * listener. The shown rank is simply position + 1, so the list order is the ranking. The first
 * three rows get distinct rank colours, and all later rows share a fourth. Each row shows the
 * name, the revenue as an amount, and a percentage built from the profit value. A tap sends the
 * tapped item to OnAreaClickListener.
 */
package app.report.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.StoreProfit;

public class AreaProfitAdapter extends RecyclerView.Adapter<AreaProfitAdapter.AreaViewHolder> {
    private final OnAreaClickListener listener;
    private List<StoreProfit> items = new ArrayList<>();

    public AreaProfitAdapter(OnAreaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference without notifying the adapter, so redrawing after a
     * replacement is up to the caller.
     */
    public void setItems(List<StoreProfit> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_profit, viewGroup, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final StoreProfit item = items.get(position);
        holder.tvArea.setText(item.getName());
        holder.tvRank.setText(String.valueOf(position + 1));
        // Zero revenue short-circuits to the literal "0 %". Otherwise the profit value, formatted
        // to 2 decimals, fills the percentage resource. For example, revenue 0 with profit 12.5
        // still shows "0 %".
        if (Double.compare(item.getRevenue(), 0) == 0) {
            holder.tvPercentage.setText("0 %");
        } else {
            holder.tvPercentage.setText(context.getString(R.string.percentage, CommonUtils.formatNumber(item.getProfit(), 2)));
        }
        holder.tvProfit.setText(CommonUtils.formatAmount(item.getRevenue()));
        // Positions 0, 1 and 2 pick rank_1 to rank_3. Every other position, such as the fifth row
        // at position 4, keeps the rank_4 default.
        @ColorRes int itemColor = R.color.rank_4;
        switch (position) {
            case 0:
                itemColor = R.color.rank_1;
                break;
            case 1:
                itemColor = R.color.rank_2;
                break;
            case 2:
                itemColor = R.color.rank_3;
                break;
            default:
                break;
        }
        int color = ContextCompat.getColor(context, itemColor);
        // mutate gives this row its own drawable state, so the stroke colour does not spread to
        // other views sharing the background. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable tvRankDrawable = (GradientDrawable) holder.tvRank.getBackground().mutate();
        tvRankDrawable.setStroke(CommonUtils.twoDpInPixels, color);
        holder.tvRank.setTextColor(color);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        private TextView tvArea, tvRank, tvProfit, tvPercentage;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvProfit = itemView.findViewById(R.id.tv_profit);
            tvPercentage = itemView.findViewById(R.id.tv_percentage);
            itemView.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View view) {
            // Reads the list at tap time through the holder's current adapter position, so the
            // item matches the row even after rows have shifted.
            listener.onAreaClick(items.get(getAdapterPosition()));
        }
    }

    public interface OnAreaClickListener {
        void onAreaClick(StoreProfit item);
    }
}
