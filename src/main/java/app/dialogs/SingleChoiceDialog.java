/*
 * Shows a titled list from which one item is picked. Tapping a row closes the dialog and reports
 * the item and its index through the listener. The row at startPosition starts with a check icon,
 * and a position outside the list marks no row. The close button is hidden before the dialog is
 * shown.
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
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;

/**
 * Manter cho doi tuong One Choice
 *
 * @param <T>
 */
public class SingleChoiceDialog<T> {
    /**
     * Khai bao cac bien
     */
    private AlertDialog dialog;
    private T selectedItem;
    private int selectedIndex;
    private boolean selectable;

    /**
     * Ham dong dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Ham gan gia tri selectable
     *
     * @param selectable
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Ham hien thi Danh Sach Item
     *
     * @param context
     * @param tittle
     * @param items
     * @param startPosition
     * @param listener
     */
    public void show(Context context, String tittle, List<T> items, int startPosition, final SelectionListener<T> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_simple_list, null, true);
        TextView title = contentView.findViewById(R.id.tvTitleDialog);
        RecyclerView subjectList = contentView.findViewById(R.id.rcvSimpleList);
        MISALeftDrawableButton btnClose = contentView.findViewById(R.id.btnClose);
        btnClose.setVisibility(View.GONE);
        title.setText(tittle);
        subjectList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // startPosition becomes the adapter's checked row. For example, 2 with five items checks
        // the third row, and -1 checks none.
        ItemAdapter adapter = new ItemAdapter(items, listener, startPosition);
        subjectList.setAdapter(adapter);
        builder.setView(contentView);
        // dialog stays null until this line runs, so dismiss(), which row taps call, works only
        // after show().
        dialog = builder.show();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onItemSelected(selectedItem, selectedIndex);
            }
        });

    }

    /**
     * Tracks its own checked row separately from the dialog's fields, and reaches the dialog only
     * through dismiss().
     */
    public class ItemAdapter extends RecyclerView.Adapter<SingleChoiceDialog<T>.ItemAdapter.ItemHolder> {
        private SelectionListener<T> listener;
        private List<T> items = new ArrayList<>();
        private int selectedPosition;


        public ItemAdapter(List<T> recyclerItems, SelectionListener<T> listener, int selectedPosition) {
            this.items = recyclerItems;
            this.listener = listener;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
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
                // Visibility is set on every bind in both directions, so a recycled holder never
                // keeps a stale check icon.
                holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                holder.label.setText(listener.getLabel(items.get(position)));
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first. Then the check moves to the tapped row, and the
                        // listener receives the item together with the index captured when the row
                        // was bound.
                        dismiss();
                        selectedPosition = position;
                        notifyDataSetChanged();
                        listener.onItemSelected(items.get(position), position);
                    }
                });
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
     * The caller supplies the label for each row and receives the picked item with its index.
     */
    public interface SelectionListener<T> {
        String getLabel(T object);

        void onItemSelected(T object, int position);
    }

}
