/*
 * Renders a ranked list of branch amounts in a RecyclerView, one row per branch, with no click
 * handling. Each row shows the branch name, rank as position + 1, the total amount, a percentage
 * built from the cost value, and a "district - province or city" line. Rank colouring uses the
 * same scheme of three distinct colours plus a shared default.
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
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.BranchAmount;

public class BranchProfitAdapter extends RecyclerView.Adapter<BranchProfitAdapter.BranchViewHolder> {
    private List<BranchAmount> items = new ArrayList<>();

    /**
     * Keeps the caller's list by reference without notifying the adapter; redrawing is up to the
     * caller.
     */
    public void setItems(List<BranchAmount> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_branch_profit, viewGroup, false);
        return new BranchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final BranchAmount item = items.get(position);
        holder.tvArea.setText(item.getBranchName());
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvProfit.setText(CommonUtils.formatAmount(item.getTotalAmount()));
        // A total of exactly 0 shows the literal "0 %". Otherwise the cost value, formatted to 2
        // decimals, fills the percentage resource. Double.compare treats -0.0 and NaN as different
        // from 0, so either one takes the second branch.
        if (Double.compare(item.getTotalAmount(), 0) == 0) {
            holder.tvPercentage.setText("0 %");
        } else {
            holder.tvPercentage.setText(context.getString(R.string.percentage, CommonUtils.formatNumber(item.getCost(), 2)));
        }
        // Plain concatenation, so a null district or city appears as the text "null".
        final String address = item.getDistrict() + " - " + item.getProvinceOrCity();
        holder.tvAddress.setText(address);
        @ColorRes int itemColor = R.color.rank_4;
        // Positions 0 to 2 map to rank_1 to rank_3. Position 3 onward keeps rank_4.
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
        final int color = ContextCompat.getColor(context, itemColor);
        // mutate keeps the stroke colour change on this row's own drawable instead of a background
        // shared with other views.
        GradientDrawable tvRankBackground = (GradientDrawable) holder.tvRank.getBackground().mutate();
        tvRankBackground.setStroke(CommonUtils.twoDpInPixels, color);
        holder.tvRank.setTextColor(color);
    }

    class BranchViewHolder extends RecyclerView.ViewHolder {
        private TextView tvArea, tvRank, tvProfit, tvPercentage, tvAddress;

        public BranchViewHolder(@NonNull View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvProfit = itemView.findViewById(R.id.tv_profit);
            tvPercentage = itemView.findViewById(R.id.tv_percentage);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
