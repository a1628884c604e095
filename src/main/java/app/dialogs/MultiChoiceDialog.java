/*
 * Shows a titled list in which the user toggles any number of items, and hands the selection to a
 * listener when the confirm button is pressed; cancel only closes the dialog. The adapter keeps
 * the selection list the caller passed in, when it is non-null, and adds and removes items in that
 * same list as rows are tapped. So the caller's list changes even if the dialog is then cancelled.
 * The same listener supplies each row's label.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Phan manter cho phep chon nhieu lua chon
 */
public class MultiChoiceDialog<T> {
    /**
     * Kept as a field so the confirm button reads the selection at click time, after every toggle.
     */
    private MultiChoiceAdapter adapter;

    private AlertDialog dialog;

    /**
     * Hien thi dialog chon danh sach
     *
     * @param context
     * @param tittle
     * @param items
     * @param selectedItems
     * @param listener
     */
    public void show(Context context, String tittle, List<T> items, List<T> selectedItems, final MultiChoiceListener<T> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_simple_multi_choose_list, null, true);
        TextView title = contentView.findViewById(R.id.tvTitleDialog);
        RecyclerView subjectList = contentView.findViewById(R.id.rcvSimpleList);
        TextView btnCancel = contentView.findViewById(R.id.btnCancel);
        TextView btnYes = contentView.findViewById(R.id.btnYes);

        title.setText(tittle);
        subjectList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MultiChoiceAdapter(items, listener, selectedItems);
        subjectList.setAdapter(adapter);
        builder.setView(contentView);
        // builder.show() creates and displays the dialog in one step, and the returned dialog is
        // what both buttons dismiss.
        dialog = builder.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the adapter's live selection list: the caller's own list when one was
                // given, with newly tapped items appended after the ones it started with.
                listener.onItemsSelected(adapter.getSelectedItems());
                dialog.dismiss();
            }
        });

    }

    public class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceDialog<T>.MultiChoiceAdapter.ItemHolder> {
        private MultiChoiceListener<T> labelProvider;
        private List<T> items;
        /**
         * The constructor replaces this empty list with its argument, which may be null; the first
         * bind then puts a fresh list in its place.
         */
        private List<T> selectedItems = new ArrayList<>();

        /**
         * @param recyclerItems
         * @param labelProvider
         */
        public MultiChoiceAdapter(List<T> recyclerItems, MultiChoiceListener<T> labelProvider, List<T> selectedItems) {
            this.items = recyclerItems;
            this.labelProvider = labelProvider;
            this.selectedItems = selectedItems;
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        public List<T> getSelectedItems() {
            return selectedItems;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ImageView checkIcon;
            public View root;

            public ItemHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tvContent);
                checkIcon = itemView.findViewById(R.id.ivCheck);
                root = itemView;
            }
        }


        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            try {
                final T item = items.get(position);
                holder.checkIcon.setVisibility(View.GONE);
                // A null selection becomes an empty list on the first bind, so the later contains,
                // add and remove calls have a list to work on.
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }
                // Membership is tested with contains, so equals() of T decides which rows are
                // checked. For example, with items [A, B] and selection [B], only the second row
                // shows the icon.
                holder.checkIcon.setVisibility(selectedItems.contains(item) ? View.VISIBLE : View.GONE);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap toggles membership: a selected item is removed, and any other item
                        // is appended. Because contains is checked first, taps never add
                        // duplicates.
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item);
                        } else {
                            selectedItems.add(item);
                        }
                        // Rebinds every row so each check icon matches the new selection.
                        notifyDataSetChanged();
                    }
                });
                holder.label.setText(labelProvider.getLabel(items.get(position)));
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }

        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_misa_dialog_single_choose_list, parent, false);
            return new ItemHolder(itemView);
        }
    }

    /**
     * Callers supply both the text of each row and the handler that receives the confirmed
     * selection.
     */
    public interface MultiChoiceListener<T> {
        String getLabel(T item);

        void onItemsSelected(List<T> selectedItems);
    }

}
