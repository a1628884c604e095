/*
 * Lists time periods with their amounts in a RecyclerView and passes the tapped period to an
 * OnTimeClickListener. The list given to setItems is the one that binding and click dispatch both
 * read, and getItems returns that same reference to callers.
 */
package app.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model.TimeAmount;

public class TimeProfitAdapter extends RecyclerView.Adapter<TimeProfitAdapter.TimeViewHolder> {
    private List<TimeAmount> items = new ArrayList<>();
    final OnTimeClickListener listener;

    public TimeProfitAdapter(OnTimeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying the adapter; redrawing is up to the caller.
     */
    public void setItems(List<TimeAmount> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profit, viewGroup, false);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
        final TimeAmount item = items.get(position);
        // Only the time name and the formatted amount are shown; no rank or colour is applied
        // here.
        holder.tvTime.setText(item.getTimeName());
        holder.tvProfit.setText(CommonUtils.formatAmount(item.getAmount()));
    }

    public List<TimeAmount> getItems() {
        return items;
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tvProfit;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvProfit = itemView.findViewById(R.id.tv_profit);
            itemView.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View v) {
            // Looks up the item at tap time by the holder's current adapter position, so the
            // listener gets the item now shown in that row.
            listener.onTimeClick(items.get(getAdapterPosition()));
        }
    }

    public interface OnTimeClickListener {
        void onTimeClick(TimeAmount time);
    }
}
