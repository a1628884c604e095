package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own item list. Subclasses must supply getFilter for Filterable.
 */
public abstract class BaseListAdapter<V, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> implements Filterable {
    public Context context;
    public LayoutInflater inflater;
    protected List<V> items = new ArrayList<>();

    /**
     * Contructor
     *
     * @param context context
     */
    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * @return size of data list
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void addItems(List<V> data) {
        // Appends without notifying the adapter, so the caller must trigger a notify. A null list
        // throws NullPointerException.
        this.items.addAll(data);
    }

    /**
     * get item by position
     *
     * @param position position of item
     * @return item
     */
    public V getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
        return this.items.get(position);
    }
}
