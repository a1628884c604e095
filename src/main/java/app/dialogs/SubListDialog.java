/*
 * Shows a titled list together with two radio options that switch the list's visibility, and
 * reports a chosen item and index through a listener. With closeVisible false, tapping a row
 * closes the dialog and reports at once. With closeVisible true, taps only move the check and
 * record the pick, and the close button reports it, sending -1 and null when the product radio is
 * checked. show() reads closeVisible, so setCloseVisible must be called before it.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class SubListDialog<T> {
    /**
     * Khai bao cac bien
     */
    private AlertDialog dialog;
    /**
     * Holds the pick the close button reports: show() sets it to the start row, and row taps set
     * it when closeVisible is true.
     */
    private T selectedItem;
    private int selectedIndex;
    /**
     * Read by show() to decide whether the close button is visible, and by each row tap to choose
     * between reporting at once and waiting for close.
     */
    private boolean closeVisible;
    private RadioGroup viewTypeGroup;
    private RadioButton timeRadio;
    private RadioButton productRadio;

    /**
     * Ham dong dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Ham gan gia tri closeVisible
     *
     * @param closeVisible
     */
    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    /**
     * Ham hien thi Danh Sach Item
     *
     * @param context
     * @param tittle
     * @param items
     * @param position
     * @param listener
     */
    public void show(Context context, String tittle, List<T> items, int position, SubListListener<T> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_simple_sub_list, null, true);
        TextView title = contentView.findViewById(R.id.tvTitleDialog);
        RecyclerView itemList = contentView.findViewById(R.id.rcvSimpleList);
        viewTypeGroup = contentView.findViewById(R.id.rdgChoseViewType);
        timeRadio = contentView.findViewById(R.id.rdbViewByTime);
        productRadio = contentView.findViewById(R.id.rdbViewByProduct);
        TextView btnClose = contentView.findViewById(R.id.btnClose);
        // The row to check. It stays 0 when position is -1, so the first row is marked and
        // recorded as the pick even though the list starts hidden.
        int item = 0;
        btnClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        title.setText(tittle);
        itemList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // -1 is the sentinel for the product view: it checks that radio and hides the list. Any
        // other value checks the time radio, shows the list and becomes the checked row; for
        // example, 3 marks the fourth row.
        if (position == -1) {
            viewTypeGroup.check(R.id.rdbViewByProduct);
            itemList.setVisibility(View.GONE);
        } else {
            viewTypeGroup.check(R.id.rdbViewByTime);
            item = position;
            itemList.setVisibility(View.VISIBLE);
        }
        SubItemAdapter adapter = new SubItemAdapter(items, listener, item);
        selectedIndex = item;
        // The bounds check keeps a null list or an out-of-range position from throwing. For
        // example, position 7 with five items gives a null item while selectedIndex stays 7.
        selectedItem = items != null && item >= 0 && item < items.size() ? items.get(item) : null;
        itemList.setAdapter(adapter);
        builder.setView(contentView);
        // dialog stays null until this line runs, so dismiss(), which immediate-mode row taps
        // call, works only after show().
        dialog = builder.show();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With the product radio checked at close, any row pick is dropped and the report
                // is -1 with null, the same sentinel show() accepts.
                if (productRadio.isChecked()) {
                    selectedIndex = -1;
                    selectedItem = null;
                }
                // If no row was tapped, selectedItem and selectedIndex hold the start row that
                // show() marked.
                listener.onItemSelected(selectedItem, selectedIndex);
            }
        });
        // isChecked is not read, so each of these listeners runs whenever its radio changes state,
        // in either direction.
        productRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemList.setVisibility(View.VISIBLE);
            }
        });

        timeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemList.setVisibility(View.GONE);
            }
        });

    }

    public class SubItemAdapter extends RecyclerView.Adapter<SubListDialog<T>.SubItemAdapter.SubItemHolder> {
        private SubListListener<T> listener;
        /**
         * The constructor replaces this empty list with its argument, which may be null;
         * getItemCount then reports zero rows.
         */
        private List<T> items = new ArrayList<>();
        private int selectedPosition;

        /**
         * @param recyclerItems
         * @param listener
         * @param selectedPosition
         */
        public SubItemAdapter(List<T> recyclerItems, SubListListener<T> listener, int selectedPosition) {
            this.items = recyclerItems;
            this.listener = listener;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }


        public class SubItemHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ImageView checkIcon;
            public View root;

            public SubItemHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tvContent);
                checkIcon = itemView.findViewById(R.id.ivCheck);
                root = itemView;
            }
        }


        @Override
        public void onBindViewHolder(final SubItemHolder holder, final int position) {
            try {
                // Only the row equal to selectedPosition shows the check, and every bind sets the
                // visibility, so recycled holders are reset.
                holder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                holder.label.setText(listener.getLabel(items.get(position)));
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Immediate mode: the dialog closes first, then the check moves to this
                        // row and the listener gets the item with its bind-time index.
                        if (!closeVisible) {
                            dismiss();
                            selectedPosition = position;
                            notifyDataSetChanged();
                            listener.onItemSelected(items.get(position), position);
                        } else {
                            // Deferred mode: the pick is stored in the dialog's fields for the
                            // close button, and the check moves here by rebinding all rows.
                            selectedItem = items.get(position);
                            selectedPosition = position;
                            selectedIndex = selectedPosition;
                            notifyDataSetChanged();
                        }

                    }
                });
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public SubItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_misa_dialog_single_choose_list, parent, false);
            return new SubItemHolder(itemView);
        }
    }

    /**
     * The caller supplies each row's label and receives the chosen item with its index, or null
     * with -1 for the product view.
     */
    public interface SubListListener<T> {
        String getLabel(T object);

        void onItemSelected(T object, int position);
    }

}
