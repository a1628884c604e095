/*
 * Draws one TableOrder as a table tile whose icon and name color follow the table's status, and
 * reports taps through OnTableClickListener; ItemListTableBinder registers it inside each nested
 * grid. createViewHolder records the parent's Context before inflating item_map, and bindOrder
 * later reads that Context for colors, so a holder must come from createViewHolder before it is
 * bound. Each holder keeps the last order bound to it, so its click handler, attached once,
 * reports the current order.
 */
package vn.com.cyretro.cukcukmanager.ui.overview.orderlist.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderreport.TableOrder;
import vn.com.cyretro.cukcukmanager.enums.TableState;

import multitype.BaseRecyclerAdapter;

public class MapBinder extends BaseRecyclerAdapter<TableOrder, MapBinder.ViewHolder> {
    private OnTableClickListener listener;
    private Context context;

    public MapBinder(OnTableClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, TableOrder item) {
        holder.bindOrder(item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        context = parent.getContext();
        return new ViewHolder(layoutInflater.inflate(R.layout.item_map, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivTable)
        ImageView ivTable;
        @BindView(R.id.tvTableName)
        TextView tvTableName;

        /**
         * Replaced on each bindOrder. The click handler reads it at tap time, so a tap before the
         * first bind passes null.
         */
        private TableOrder order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.disableAndFocusView(v);
                    // A null listener is allowed; a tap then notifies no one.
                    if (listener != null) {
                        listener.onTableClick(order);
                    }
                }
            });
        }

        public void bindOrder(TableOrder order) {
            this.order = order;
            tvTableName.setText(CommonUtils.isNullOrEmpty(order.getMapObjectName()) ? "" : order.getMapObjectName());

            // getEnumByValue maps the numeric status to a TableState. BUSY gets black text with
            // the serving icon, RESERVATION gets white text with the booking icon, and every other
            // state gets white text with the free icon.
            TableState table = TableState.getEnumByValue(order.getStatus());

            switch (table) {
                case BUSY:
                    tvTableName.setTextColor(context.getResources().getColor(R.color.black));
                    ivTable.setImageResource(R.drawable.ic_1_square_serving_6);
                    break;
                case RESERVATION:
                    tvTableName.setTextColor(context.getResources().getColor(R.color.white));
                    ivTable.setImageResource(R.drawable.ic_1_square_booking_6);
                    break;
                default:
                    tvTableName.setTextColor(context.getResources().getColor(R.color.white));
                    ivTable.setImageResource(R.drawable.ic_1_square_free_6);
                    break;
            }
        }
    }

    public interface OnTableClickListener {
        void onTableClick(TableOrder order);
    }
}
