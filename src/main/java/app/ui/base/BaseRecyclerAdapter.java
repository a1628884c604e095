/*
 * RecyclerView adapter base that inflates one layout per row, wraps it in a subclass holder and
 * binds each holder to the item at its position. Items are appended or replaced through addItems,
 * which refreshes the whole list.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private List<T> items = new ArrayList<>();
    /**
     * Application context from MISAApplication, not an activity context; rows are inflated with
     * the parent's context instead.
     */
    private Context context = MISAApplication.getAppContext();
    private OnItemClickListener<T> listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    public abstract BaseViewHolder<T> createViewHolder(View itemView);

    public abstract int getItemLayoutId();

    public void addItems(List<T> items, boolean isReset) {
        if(isReset){
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not shown until the adapter is
     * notified.
     */
    public List<T> getItems() {
        return items;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public OnItemClickListener<T> getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }
}
