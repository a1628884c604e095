/*
 * Shows each RestaurantUtility as a CheckBox built in code, with no layout file, titled with its
 * name and checked from isChecked. Each holder remembers the utility it was last bound to, and
 * getItems returns the very list the adapter was built with, so callers reach the boxes, the bound
 * utilities and the list from outside.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.entities.RestaurantUtility;

/**
 * The restaurant's utilities (parking, wifi …) as a list of check boxes; a box starts checked when
 * the utility is chosen.
 */
public class UtilityAdapter extends RecyclerView.Adapter<UtilityAdapter.UtilityViewHolder> {
    private final Context context;
    private final List<RestaurantUtility> items;

    public UtilityAdapter(Context context, List<RestaurantUtility> items) {
        this.context = context;
        this.items = items;
    }

    public List<RestaurantUtility> getItems() {
        return items;
    }

    @Override
    public UtilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UtilityViewHolder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(UtilityViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public static class UtilityViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkView;
        /**
         * Replaced on each bind, so after binding it names the utility the box currently shows; it
         * is null until the first bind.
         */
        private RestaurantUtility utility;

        UtilityViewHolder(CheckBox view) {
            super(view);
            checkView = view;
        }

        void bind(RestaurantUtility item) {
            utility = item;
            checkView.setText(item.getUtilityName());
            checkView.setChecked(item.isChecked());
        }

        public RestaurantUtility getUtility() {
            return utility;
        }
    }
}
