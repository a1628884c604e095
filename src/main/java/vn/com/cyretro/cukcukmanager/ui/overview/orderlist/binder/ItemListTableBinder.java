/*
 * Renders one TableListItem as a row holding a nested three-column grid of table tiles.
 * createViewHolder inflates item_list_table. Each ViewHolder builds its own MultiTypeAdapter with
 * a MapBinder registered for TableOrder and hands that MapBinder the listener given to this
 * binder, so a tap on any tile reaches the same callback. bindViewHolder passes the item to
 * bindItems, which replaces the nested adapter's list.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import listitem.TableListItem;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;

import multitype.BaseRecyclerAdapter;
import multitype.MultiTypeAdapter;

public class ItemListTableBinder extends BaseRecyclerAdapter<TableListItem, ItemListTableBinder.ViewHolder> {
    private MapBinder.OnTableClickListener listener;
    private Context context;

    public ItemListTableBinder(Context context, MapBinder.OnTableClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, TableListItem item) {
        holder.bindItems(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_list_table, parent, false));
    }

    /**
     * Declared as an inner class so that its constructor can read the outer binder's listener and
     * context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcvContent)
        RecyclerView rcvContent;

        private MultiTypeAdapter adapter = new MultiTypeAdapter();

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter.register(TableOrder.class, new MapBinder(listener));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rcvContent.setLayoutManager(gridLayoutManager);
            rcvContent.setAdapter(adapter);

        }

        void bindItems(TableListItem item) {
            // A null item, a null order list and an empty one all become a fresh empty list, so a
            // recycled holder stops showing tables from the row it held before.
            if (item == null || item.getOrders() == null || item.getOrders().isEmpty()) {
                adapter.setItems(new ArrayList<>());
            } else {
                adapter.setItems(item.getOrders());
            }
            // Redraws the whole nested grid once its list has been replaced.
            adapter.notifyDataSetChanged();
        }
    }
}
