/*
 * Shows a list of strings in a RecyclerView, one inflated row per string, with each string written
 * into the row's tvTittle text view. The list is kept by reference from the constructor or
 * setItems, and getItemCount and onBindViewHolder both read whichever list is current when they
 * run.
 */
package app.condition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import app.ui.AppUtils;

public final class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder> {
    private ArrayList<String> items;

    public ConditionAdapter(final ArrayList<String> list) {
        super();
        this.items = list;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public final void setItems(final ArrayList<String> items) {
        this.items = items;
    }

    @NotNull
    @Override
    public ConditionViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve against it.
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.items_conditions, viewGroup, false);
        return new ConditionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final ConditionViewHolder conditionViewHolder, final int position) {
        // The text view is looked up on every bind instead of being cached in the holder. Any
        // exception, such as a missing view or a position past the list's end, is logged and
        // swallowed, so the row keeps whatever text it had before.
        try {
            ((TextView) conditionViewHolder.itemView.findViewById(ViewIds.tvTittle)).setText(this.getItems().get(position));
        }
        catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    public static final class ConditionViewHolder extends RecyclerView.ViewHolder {
        public ConditionViewHolder(final View view) {
            super(view);
        }
    }
}
