/*
 * Drives a RecyclerView over a list of mixed item classes, where each item's runtime class picks
 * its binder from the registry. getItemViewType turns an item's class into the registry index.
 * RecyclerView hands that index back as viewType to onCreateViewHolder, and onBindViewHolder reads
 * it again from the holder to fetch the same binder for binding. Every item class must be
 * registered before the list is laid out, since an unregistered class throws.
 */
package multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter that shows items of several types; each item class is registered with the
 * BaseRecyclerAdapter (binder) that creates and binds its rows.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: getItemCount and binding read this list directly.
     */
    private List<?> items;
    private final TypeRegistry typeRegistry = new DecodeHelper();

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /**
     * A later registration of the same class replaces the earlier one.
     */
    public <T> void register(Class<? extends T> clazz, BaseRecyclerAdapter<T, ?> binder) {
        // Unregistering first is what keeps a single binder per class instead of adding a second
        // entry.
        typeRegistry.unregister(clazz);
        typeRegistry.register(clazz, binder, new ZeroSupplier<T>());
        binder.multiTypeAdapter = this;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The registry answers -1 when it has no binder for the class; that case throws here
        // rather than reaching RecyclerView as a view type.
        int index = typeRegistry.getIndex(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index returned by getItemViewType, so this fetches the binder of that
        // item's class.
        return typeRegistry.getAdapter(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Full binds go through the payload overload with an empty list, so binders have a single
        // bind entry point.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The cast is needed because the registry holds binders with wildcard types. The holder's
        // own view type selects the binder that created it, so holder and item match that binder.
        BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> binder =
                (BaseRecyclerAdapter<Object, RecyclerView.ViewHolder>) typeRegistry.getAdapter(holder.getItemViewType());
        binder.bindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
