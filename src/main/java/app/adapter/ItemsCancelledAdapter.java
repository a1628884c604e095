/*
 * Shows cancelled-order and cancelled-item statistics in a RecyclerView built from one mixed list
 * of wrapper objects. getItemViewType maps each entry by its class to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the entry back to
 * its concrete type. Headers show a section title, a total quantity and a no-data note. Child rows
 * show a ranked reason with quantity and percent, and forward taps to the child click listener.
 * The placeholder sizes itself from the RecyclerView captured in onAttachedToRecyclerView, and
 * setItems does not notify, so callers must refresh the adapter themselves.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.LoadingHolderLayout;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ItemsCancelledChildInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ItemsCancelledHeaderInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;
import vn.com.cyretro.cukcukmanager.enums.CancelEvent;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;

import cancelledorder.ValueConsumer;

public class ItemsCancelledAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ItemsCancelledAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Receives the tapped child entry. It may be null, in which case taps do nothing.
     */
    private ValueConsumer<ItemsCancelledChildInfo> childClickListener;
    private List<ViewTypeObjectWrapper> items;
    /**
     * Set once the adapter is attached. The placeholder holder reads it to measure the space left
     * for itself.
     */
    private RecyclerView recyclerView;

    public ItemsCancelledAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    // View types: 1 = header, 2 = child, 3 = empty/loading placeholder
    @Override
    public int getItemViewType(int position) {
        // The type is chosen by runtime class. Every other wrapper type, not just empty objects,
        // becomes 3, and onBindViewHolder then casts it to EmptyViewObject.
        ViewTypeObjectWrapper item = items.get(position);
        if (item instanceof ItemsCancelledHeaderInfo) {
            return 1;
        } else if (item instanceof ItemsCancelledChildInfo) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        // The switch uses the holder's own view type, which was produced from this position's
        // entry, so each cast lines up with the class tested in getItemViewType.
        switch (holder.getItemViewType()) {
            case 3:
                ((LoadingViewHolder) holder).bindEmpty((EmptyViewObject) items.get(position));
                break;
            case 1:
                ((HeaderViewHolder) holder).bindHeader((ItemsCancelledHeaderInfo) items.get(position));
                break;
            case 2:
                ((ChildViewHolder) holder).bind((ItemsCancelledChildInfo) items.get(position));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any unknown view type falls back to the placeholder layout, the same one used for type
        // 3.
        if (viewType == 1) {
            holder = new HeaderViewHolder(inflater.inflate(R.layout.view_cancelled_items_header_info, parent, false));
        } else if (viewType == 2) {
            holder = new ChildViewHolder(inflater.inflate(R.layout.view_cancelled_items_child_info, parent, false));
        } else if (viewType == 3) {
            holder = new LoadingViewHolder(inflater.inflate(R.layout.view_loading_holder_v2, parent, false));
        } else {
            holder = new LoadingViewHolder(inflater.inflate(R.layout.view_loading_holder_v2, parent, false));
        }
        // Every holder built above extends ItemViewHolder, so this cast succeeds for each branch.
        return (ItemViewHolder) holder;
    }

    public void setChildClickListener(ValueConsumer<ItemsCancelledChildInfo> listener) {
        this.childClickListener = listener;
    }

    public void setItems(List<ViewTypeObjectWrapper> items) {
        // Only the reference is replaced; no notify call is made here.
        this.items = items;
    }

    public class LoadingViewHolder extends ItemViewHolder {

        private LoadingHolderLayout loadingHolder;
        private LinearLayout rootView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.lnRootView);
            loadingHolder = itemView.findViewById(R.id.loadingHolder);
            // Stretch the placeholder over the space left below the first row and the header bar
            if (recyclerView != null) {
                // Uses the first child currently laid out in the list. If the list is not attached
                // or has no children yet, the layout keeps its own height.
                View child = recyclerView.getChildAt(0);
                if (child != null) {
                    int headerHeight = context.getResources().getDimensionPixelSize(vn.com.cyretro.ismaclibrary.R.dimen.bar_header);
                    // For example, with a content height of 1600 px, a first row of 400 px and a
                    // header bar of 120 px, the placeholder gets 1080 px. A zero or negative
                    // result leaves the height unchanged.
                    int height = CommonUtils.getContentHeight(context) - (child.getHeight() + headerHeight);
                    if (height > 0) {
                        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }
                }
            }
        }

        void bindEmpty(EmptyViewObject object) {
            if (object != null) {
                // Only LOADING and ERROR change the holder. Any other type, or a null object,
                // leaves it as it was last shown.
                if(object.getEmptyType() == EmptyViewObject.EmptyType.LOADING) {
                    loadingHolder.showLoading();
                }
                else if(object.getEmptyType() == EmptyViewObject.EmptyType.ERROR) {
                    loadingHolder.showError(object.getMessage(), object.getClickListener());
                }
            }
        }
    }

    public class HeaderViewHolder extends ItemViewHolder {

        private TextView titleView, quantityView;
        private TextView noDataView;
        private LinearLayout noDataContainer;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvItems);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            noDataView = itemView.findViewById(R.id.tvNoData);
            noDataContainer = itemView.findViewById(R.id.lnNoData);
        }

        private void bindHeader(ItemsCancelledHeaderInfo info) {
            // A title is set only for the two known event types. Any other type keeps the text
            // left by a recycled view.
            if (info.getType() == CancelEvent.ORDER_CANCELLED) {
                titleView.setText(context.getString(R.string.items_cancelled_label_header_cancel_order));
            }
            else if (info.getType() == CancelEvent.INVENTORY_ITEMS_CANCELLED) {
                titleView.setText(context.getString(R.string.items_cancelled_label_header_cancel_inventory_item));
            }
            quantityView.setText(CommonUtils.formatQuantity(info.getQuantity()));
            // A zero total shows the no-data note. Any type other than ORDER_CANCELLED gets the
            // inventory-item wording.
            if (info.getQuantity() == 0) {
                noDataContainer.setVisibility(View.VISIBLE);
                if (info.getType() == CancelEvent.ORDER_CANCELLED) {
                    noDataView.setText(context.getString(R.string.items_cancelled_label_no_order_cancelled));
                }
                else noDataView.setText(context.getString(R.string.items_cancelled_label_no_inventory_cancelled));
            } else {
                noDataContainer.setVisibility(View.GONE);
            }
        }
    }

    public class ChildViewHolder extends ItemViewHolder {

        private TextView nameView, rankView;
        private TextView quantityView;
        private TextView percentView;
        private ItemsCancelledChildInfo item;

        public ChildViewHolder(View view) {
            super(view);
            rankView = itemView.findViewById(R.id.tvIconTopRanked);
            nameView = itemView.findViewById(R.id.tvItems);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            percentView = itemView.findViewById(R.id.tvPercent);

            ImageView ivArrowRight = itemView.findViewById(R.id.ivArrowRight);
            // The trailing arrow is shown only when the app country is Vietnam. This is decided
            // once, when the holder is created.
            if (AppSettingsManager.getCountry() != LanguageCode.VIETNAM) {
                ivArrowRight.setVisibility(View.GONE);
            }
            // The click listener is set once per holder and reads the item field, which bind
            // updates, so a recycled holder reports its current entry.
            view.setOnClickListener(v -> onItemClicked(v));
        }

        private void bind(ItemsCancelledChildInfo info) {
            this.item = info;
            nameView.setText(info.getNameReason());
            quantityView.setText(CommonUtils.formatQuantity(info.getQuantity()));
            // The doubled percent in the format string yields a literal percent sign after a
            // space, following the formatted value.
            percentView.setText(String.format("%s %%", CommonUtils.formatCoefficientValue(info.getPercent())));
            rankView.setText(String.valueOf(info.getPosition()));
            // Ranks 1 to 3 each get their own colour, and any other position uses rank_4. The same
            // colour goes to the badge's text and to its border.
            int textColor = context.getResources().getColor(R.color.rank_4);
            if (info.getPosition() == 1) {
                textColor = context.getResources().getColor(R.color.rank_1);
            } else if (info.getPosition() == 2) {
                textColor = context.getResources().getColor(R.color.rank_2);
            } else if (info.getPosition() == 3) {
                textColor = context.getResources().getColor(R.color.rank_3);
            }
            ((GradientDrawable) rankView.getBackground().mutate()).setStroke(CommonUtils.twoDpInPixels, textColor);
            rankView.setTextColor(textColor);
        }

        private void onItemClicked(View v) {
            try {
                if (childClickListener != null) {
                    // Exceptions thrown by the listener are logged and do not escape the click
                    // handler.
                    childClickListener.accept(item);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Common base type, so one adapter can hold header, child and placeholder holders.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
