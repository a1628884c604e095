/*
 * Shows one stock row per IeReportItem in a RecyclerView and passes row taps to a caller-supplied
 * listener as adapter positions. createViewHolder inflates item_ie_report. The ItemViewHolder
 * constructor looks up the five views once and installs the click handler, and bindViewHolder
 * hands each item to ItemViewHolder.bind, which fills the name, the three quantity columns and the
 * arrow. The Context given to the adapter is shared by all holders and is used only to resolve
 * colors while binding. The click handler and bind both catch any exception and pass it to
 * CommonUtils.logException, so a failure during bind leaves that row partly filled instead of
 * crashing the list.
 */
package app.report2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class IeReportAdapter extends BaseRecyclerAdapter<IeReportItem, IeReportAdapter.ItemViewHolder> {

    /**
     * Used in bind to resolve the gray, red and black colors for every row.
     */
    private Context context;
    /**
     * Receives the position of a tapped row; only the holders' click handlers call it, never the
     * adapter itself.
     */
    private ItemClickListener listener;

    public IeReportAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, IeReportItem item) {
        holder.bind(item);
    }

    @Override
    protected ItemViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout's root attributes produce layout params.
        View itemView = inflater.inflate(R.layout.item_ie_report, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's context and listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView beginQuantityView;
        private TextView importExportView;
        private TextView inStockView;
        private ImageView arrowView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvIEItemName);
            beginQuantityView = itemView.findViewById(R.id.tvInStockQuantityBegin);
            importExportView = itemView.findViewById(R.id.tvImportAndExportQuantity);
            inStockView = itemView.findViewById(R.id.tvInStockQuantity);
            arrowView = itemView.findViewById(R.id.ivArrowRight);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example
                        // when the row was removed before the tap was handled, so the listener may
                        // receive -1. A null listener throws here, and the catch logs it.
                        listener.onItemClick(getAdapterPosition());
                    } catch (Exception ex) {
                        CommonUtils.logException(ex);
                    }
                }
            });
        }

        void bind(IeReportItem item) {
            try {
                // The arrow is shown only for rows whose stock id is the empty GUID
                if (TextUtils.equals(item.getStockId(), "00000000-0000-0000-0000-000000000000")) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the arrow explicitly matters because holders are reused; without this
                    // branch a recycled row would keep the arrow shown for its previous item.
                    arrowView.setVisibility(View.GONE);
                }
                // A null or empty unit name shows the bare item name, with no parentheses and no
                // gray span.
                if (CommonUtils.isNullOrEmpty(item.getUnitName())) {
                    nameView.setText(item.getItemName());
                } else {
                    // Only the unit part is gray, since the span starts at the name's length. For
                    // name "Tea" and unit "Cup" the text is "Tea (Cup)", 9 chars long, and the
                    // span covers indices 3 to 9.
                    String text = String.format("%s (%s)", item.getItemName(), item.getUnitName());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    ForegroundColorSpan codeColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_gray));
                    spannableStringBuilder.setSpan(codeColorSpan,   item.getItemName().length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    nameView.setText(spannableStringBuilder);
                }
                beginQuantityView.setText(CommonUtils.formatInventoryQuantity(item.getBeginQuantity()));
                inStockView.setText(CommonUtils.formatInventoryQuantity(item.getInStockQuantity()));
                // The middle column is the import quantity, a slash, then the export quantity,
                // each formatted by CommonUtils.formatInventoryQuantity.
                String importText = String.format("%s/%s", CommonUtils.formatInventoryQuantity(item.getImportQuantity()),
                        CommonUtils.formatInventoryQuantity(item.getExportQuantity()));
                importExportView.setText(importText);
                // A row is red when stock is zero or negative, or below the item's minimum. In
                // stock 5 with minimum 10 is red, 0 with minimum 0 is red, and 12 with minimum 10
                // is black. All three quantity columns share one color.
                if (item.getInStockQuantity() <= 0 || item.getInStockQuantity() < item.getMinimumQuantity()) {
                    beginQuantityView.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
                    importExportView.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
                    inStockView.setTextColor(context.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
                } else {
                    // Resetting to black is required because a recycled holder may still carry red
                    // from an earlier low-stock row.
                    beginQuantityView.setTextColor(context.getResources().getColor(R.color.black));
                    importExportView.setTextColor(context.getResources().getColor(R.color.black));
                    inStockView.setTextColor(context.getResources().getColor(R.color.black));
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
    }

    /**
     * Called with the value from getAdapterPosition for the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
