/*
 * Shows one row per order line. The adapter inflates a ViewHolder and bindDetail fills in the item
 * name, the quantity, the unit price with an optional unit, and the line total of price times
 * quantity. It shows a spacer when the line has a parent id, hides the price views when the price
 * is not positive, and shows the note only when there is one. Every visibility is set on both
 * branches because holders are reused for other lines, and exceptions are logged.
 */
package vn.com.cyretro.cukcukmanager.ui.orderonline.detail.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.PreciseDouble;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnlineDetail;

import multitype.BaseRecyclerAdapter;

public class OrderOnlineDetailBinder extends BaseRecyclerAdapter<OrderOnlineDetail, OrderOnlineDetailBinder.ViewHolder> {

    public OrderOnlineDetailBinder() {
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, OrderOnlineDetail item) {
        // A null detail returns there without touching the views.
        viewHolder.bindDetail(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_order_online_detail_view, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spaceChild)
        Space spaceChild;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvUnitName)
        TextView tvUnitName;
        @BindView(R.id.tvQuantity)
        TextView tvQuantity;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }

        public void bindDetail(OrderOnlineDetail item) {
            if (item == null)
                return;
            try {
                tvItemName.setText(item.getItemName());
                // The quantity is boxed to Double because the formatter takes one.
                tvQuantity.setText(CommonUtils.formatQuantityDecimal(Double.valueOf(item.getQuantity())));

                // tính tổng
                double totalAmount = PreciseDouble.multiply(item.getPrice(), item.getQuantity()).getValue();
                tvTotalAmount.setText(CommonUtils.formatAmount(totalAmount));

                String unitName = item.getUnitName();
                // With no unit only the price is shown; with a unit the text is the formatted
                // price, a slash, then the unit name.
                if (TextUtils.isEmpty(unitName))
                    tvUnitName.setText(CommonUtils.formatAmount(item.getPrice()));
                else {
                    tvUnitName.setText(String.format("%s/%s", CommonUtils.formatAmount(item.getPrice()), unitName));
                }

                // A non-empty parent id marks a line that belongs to another line, and only such
                // lines show the spacer.
                if (TextUtils.isEmpty(item.getParentID()))
                    spaceChild.setVisibility(View.GONE);
                else
                    spaceChild.setVisibility(View.VISIBLE);

                // A price of zero or less hides both price views, but the total is INVISIBLE and
                // keeps its layout space, while the unit text is GONE and frees its space.
                if (item.getPrice() > 0) {
                    tvUnitName.setVisibility(View.VISIBLE);
                    tvTotalAmount.setVisibility(View.VISIBLE);
                } else {
                    tvTotalAmount.setVisibility(View.INVISIBLE);
                    tvUnitName.setVisibility(View.GONE);
                }

                // The note view is hidden for a null or empty note and shown otherwise, so a
                // reused row never keeps an old note.
                if (TextUtils.isEmpty(item.getNote())) {
                    tvDescription.setVisibility(View.GONE);
                } else {
                    tvDescription.setVisibility(View.VISIBLE);
                    tvDescription.setText(item.getNote());
                }
            } catch (Exception e) {
                // Only logged, so a bad line leaves its later views showing the previous contents.
                CommonUtils.logException(e);
            }
        }
    }
}
