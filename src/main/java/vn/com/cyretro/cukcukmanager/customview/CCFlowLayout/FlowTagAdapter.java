/*
 * Shows a list of items as tag views in a RecyclerView, with a single view type inflated from
 * view_cc_tag for every position. The caller supplies the list and a TagCallbacks object, and on
 * each bind the callbacks decide whether a row is the add entry or a labelled tag and whether it
 * starts selected. The adapter keeps the caller's list reference, so the delete button removes
 * from that same list and then rebinds every row. One editable flag, shared by all rows, enables
 * or disables the tag text on the next bind.
 */
package vn.com.cyretro.cukcukmanager.customview.CCFlowLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class FlowTagAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTagActionListener<T> {

    }

    /**
     * Per-item questions the adapter asks while binding a row.
     */
    public interface TagCallbacks<T> {
        String getLabel(T item);

        boolean isSelected(T item);

        boolean isAddButton(T item);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootLayout;
        TextView contentText;
        ImageView deleteButton;
        LinearLayout addNewLayout;
        TextView addNewText;

        public TagViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.frRoot);
            contentText = itemView.findViewById(R.id.tvContent);
            addNewLayout = itemView.findViewById(R.id.lnAddNew);
            addNewText = itemView.findViewById(R.id.tvAddNew);
            deleteButton = itemView.findViewById(R.id.ivDelete);
        }

        /**
         * Applies the callbacks' answers to the row, then wires its click handlers. When callbacks
         * is null, the label, selection and visibility stay as the layout or a previously bound
         * row left them. The item is stored as the root view's tag, so code holding the view can
         * reach it.
         */
        void bind(final T item, final int position) {
            this.rootLayout.setTag(item);

            if (callbacks != null) {
                boolean selected = callbacks.isSelected(item);
                contentText.setSelected(selected);

                boolean isAddButton = callbacks.isAddButton(item);
                // An add entry hides the tag text and shows the add layout with a fixed label, and
                // a normal tag does the reverse, so a recycled row switches correctly either way.
                if (isAddButton) {
                    contentText.setVisibility(View.GONE);
                    this.addNewLayout.setVisibility(View.VISIBLE);
                    this.addNewText.setText("Thêm");
                } else {
                    String text = callbacks.getLabel(item);
                    contentText.setText(text);
                    this.contentText.setVisibility(View.VISIBLE);
                    this.addNewLayout.setVisibility(View.GONE);
                }
            }

            addNewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        boolean isAddNew = callbacks.isAddButton(item);
                        if (isAddNew) {

                        }
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured at bind time from the caller's
                    // list, then rebinds all rows.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Comes from the adapter-wide flag, so a change only reaches visible rows after a
            // rebind, which setEditable triggers.
            contentText.setEnabled(editable);

            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Toggles only the view's selected state; the next bind resets it from
                        // callbacks.isSelected.
                        contentText.setSelected(!contentText.isSelected());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private List<T> items;
    private TagCallbacks<T> callbacks;
    private boolean editable;

    public FlowTagAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row goes through the same holder and layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Exceptions while binding, such as a position past the end of a list swapped without
            // notifying, are printed and the row keeps its previous content.
            if (holder instanceof FlowTagAdapter.TagViewHolder) {
                ((TagViewHolder) holder).bind(this.items.get(position), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cc_tag, parent, false);
        return new TagViewHolder(view);
    }

    /**
     * Swaps the list and rebinds every row.
     */
    public void replaceItems(List<T> items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the list without notifying, so rows keep showing old data until the caller calls a
     * notify method.
     */
    public void assignItems(List<T> items) {
        this.items = items;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind, because no rebind is triggered here.
     */
    public void setTagCallbacks(TagCallbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    public void setOnTagActionListener(OnTagActionListener<T> listener) {

    }
}
