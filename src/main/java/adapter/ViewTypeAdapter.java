/*
 * Shows a RecyclerView of ranked stock items mixed with loading or message rows. getItemViewType
 * picks the row kind from the class of each list element, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts both the element and the holder back to that kind. The list
 * passed to setItems is the one the adapter reads. setItems does not notify, so callers call a
 * notify method after changing or replacing the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.EmptyViewObject;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.InventoryItemInfo;
import vn.com.cyretro.cukcukmanager.entities.viewtypemodel.ViewTypeObjectWrapper;

/**
 * Danh sách nhiều kiểu dòng: mặt hàng xếp hạng (InventoryItemInfo) và dòng đang tải / lỗi
 * (EmptyViewObject). Adapter giữ chính danh sách được truyền vào, nên người gọi sửa danh sách rồi
 * báo thay đổi.
 */
public class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the two codes being different matters: onCreateViewHolder tests for TYPE_EMPTY and
     * treats any other code as a ranked row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;

    private final LayoutInflater inflater;
    /**
     * Starts empty so counting works before setItems is called. setItems may also store null here,
     * which getItemCount reads as zero rows.
     */
    private List<ViewTypeObjectWrapper> items = new ArrayList<>();

    public ViewTypeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ViewTypeObjectWrapper> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every element that is not an EmptyViewObject is treated as a ranked row, so such
        // elements must be InventoryItemInfo or the cast in onBindViewHolder fails.
        return items.get(position) instanceof EmptyViewObject ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_view_type_empty, parent, false));
        }
        return new RankedItemViewHolder(inflater.inflate(R.layout.item_view_type_ranked, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewTypeObjectWrapper item = items.get(position);
        // The holder kind follows the view type, and the view type follows the element's class, so
        // the casts on each branch match the element at this position.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewObject empty = (EmptyViewObject) item;
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // A LOADING row shows only the spinner; any other empty type shows only the message.
            // The text is set in both cases, so a recycled holder never keeps an old message.
            boolean loading = empty.getEmptyType() == EmptyViewObject.EmptyType.LOADING;
            emptyHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            emptyHolder.messageText.setVisibility(loading ? View.GONE : View.VISIBLE);
            emptyHolder.messageText.setText(empty.getMessage());
            // Replaces whatever listener the recycled row had; a null listener from the element
            // clears it.
            emptyHolder.itemView.setOnClickListener(empty.getClickListener());
        } else {
            InventoryItemInfo info = (InventoryItemInfo) item;
            RankedItemViewHolder rankedHolder = (RankedItemViewHolder) holder;
            rankedHolder.rankText.setText(String.valueOf(info.getPositionRanked()));
            rankedHolder.nameText.setText(info.getInventoryItemName());
            // The unit follows the formatted amount after one space and is left off when null or
            // empty. For amount 3 with unit "kg", the text is the formatted 3, a space, then "kg".
            rankedHolder.quantityText.setText(CommonUtils.formatQuantity(info.getAmount())
                    + (CommonUtils.isNullOrEmpty(info.getUnitName()) ? "" : " " + info.getUnitName()));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class RankedItemViewHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final TextView nameText;
        final TextView quantityText;

        RankedItemViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tvRank);
            nameText = itemView.findViewById(R.id.tvName);
            quantityText = itemView.findViewById(R.id.tvQuantity);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView messageText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pbLoading);
            messageText = itemView.findViewById(R.id.tvMessage);
        }
    }
}
