/*
 * Shows search terms as rows of the search-history layout. onCreateViewHolder inflates a row, and
 * onBindViewHolder sets the row's text and connects both the row and its clear icon to that term.
 * getItemCount reads whichever list is current.
 */
package history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recent search terms. Tapping a term hands it to onSelect; its clear icon hands it to onRemove.
 * The list is kept by reference, so callers notify after changing it.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Both callbacks receive the term's string, typed as Object.
     */
    private final Function1<Object, Unit> onSelect;
    private final Function1<Object, Unit> onRemove;
    /**
     * Starts empty, so the count is 0 until setItems runs.
     */
    private ArrayList<String> items = new ArrayList<>();

    public HistoryAdapter(Function1<Object, Unit> onSelect, Function1<Object, Unit> onRemove) {
        this.onSelect = onSelect;
        this.onRemove = onRemove;
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Only swaps the reference; nothing is refreshed from here.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_mpoint, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        String text = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(text);
        // Holders are reused, so the listeners are set again on every bind. Each one captures the
        // term bound now, so a recycled row reports its new term and not its old one.
        holder.itemView.setOnClickListener(v -> onSelect.invoke(text));
        ((ImageView) holder.itemView.findViewById(R.id.ivClear)).setOnClickListener(v -> onRemove.invoke(text));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
