/*
 * Shows a list of days, where each row holds the day's name and a time picker preset with that
 * day's opening and closing times. onCreateViewHolder inflates the day row, and its holder looks
 * up both views once. onBindViewHolder then copies the WorkingHours entry at that position into
 * them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.WorkingHours;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.TimeSetupView;

public class DayHoursAdapter extends RecyclerView.Adapter<DayHoursAdapter.DayHoursViewHolder> {
    private Context context;
    private List<WorkingHours> days;

    /**
     * Constructor
     *
     * @param context
     * @param days
     */
    public DayHoursAdapter(Context context, List<WorkingHours> days) {
        this.context = context;
        this.days = days;
    }

    /**
     * return count of items in list
     *
     * @return int
     * @see RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before the days are loaded.
        return days == null ? 0 : days.size();
    }

    /**
     * bind data to view
     *
     * @param holder
     * @param position
     * @see RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(DayHoursViewHolder holder, int position) {
        // Only the open and close times are pushed into the picker; nothing in this adapter reads
        // edits back into the WorkingHours entry.
        WorkingHours day = days.get(position);
        holder.dayName.setText(day.getDay());
        holder.timeSetup.setTimeOpen(day.getTimeOpen());
        holder.timeSetup.setTimeClose(day.getTimeClose());
    }

    /**
     * inflate view
     *
     * @param parent
     * @param viewType
     * @return DayHoursAdapter.DayHoursViewHolder
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public DayHoursViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false);
        return new DayHoursViewHolder(view);
    }

    static class DayHoursViewHolder extends RecyclerView.ViewHolder {
        private TextView dayName;
        private TimeSetupView timeSetup;

        /**
         * Constructor
         *
         * @param itemView
         */
        public DayHoursViewHolder(View itemView) {
            super(itemView);
            // Both views are found once per holder, so binding a recycled row only sets values.
            dayName = itemView.findViewById(R.id.tv_day);
            timeSetup = itemView.findViewById(butterknife.R.id.time);
        }
    }
}
