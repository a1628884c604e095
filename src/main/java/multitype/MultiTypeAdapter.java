package multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each class is registered with
 * the BaseRecyclerAdapter that makes and binds its rows.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items;
    private final TypeRegistry registry = new DecodeHelper();

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /** Rows of clazz (or of its subclasses) are made and bound by adapter; a class registered again takes the new adapter. */
    public <T> void register(Class<? extends T> clazz, BaseRecyclerAdapter<T, ?> adapter) {
        registry.unregister(clazz);
        registry.register(clazz, adapter, new ZeroSupplier<>());
        adapter.multiTypeAdapter = this;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = registry.getIndex(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No row adapter registered for " + item.getClass().getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return registry.getAdapter(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        BaseRecyclerAdapter adapter = registry.getAdapter(holder.getItemViewType());
        adapter.bindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public long getItemId(int position) {
        BaseRecyclerAdapter adapter = registry.getAdapter(getItemViewType(position));
        return adapter.getItemId(items.get(position));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((BaseRecyclerAdapter) registry.getAdapter(holder.getItemViewType())).onViewRecycled(holder);
    }
}
