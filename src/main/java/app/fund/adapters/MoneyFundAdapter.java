/*
 * Shows a list of money fund vouchers, each row marked as money in or out by its reference type
 * and offering edit, delete and detail actions. Taps go to private handlers that forward to the
 * MoneyFundActionListener. Edit and delete are forwarded only when
 * MoneyFundRefType.getRefTypeCanEditOrDelete accepts the voucher's reference type, while detail is
 * forwarded whenever a listener is set. updateItems replaces or extends the list and refreshes the
 * whole view.
 */
package app.fund.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundModel;
import vn.com.cyretro.cukcukmanager.entities.fund.MoneyFundRefType;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptType;

public class MoneyFundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MoneyFundActionListener listener;
    /**
     * Final and never reassigned; updateItems changes its contents in place.
     */
    private final List<MoneyFundModel> items = new ArrayList<>();

    public interface MoneyFundActionListener {
        public void onDelete(MoneyFundModel item);
        public void onDetail(MoneyFundModel item);
        public void onEdit(MoneyFundModel item);
    }

    /**
     * A tap on a voucher whose reference type disallows editing is ignored without notice; any
     * exception from the check or the listener is logged rather than thrown.
     */
    private void onEditClicked(MoneyFundModel item, View view) {
        try
        {
            if (listener != null && MoneyFundRefType.getRefTypeCanEditOrDelete(item.getRefType())) {
                listener.onEdit(item);
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Uses the same gate as editing, so both actions are allowed or refused together for a given
     * reference type.
     */
    private void onDeleteClicked(MoneyFundModel item, View view) {
        try
        {
            if (listener != null && MoneyFundRefType.getRefTypeCanEditOrDelete(item.getRefType())) {
                listener.onDelete(item);
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Details open for any reference type.
     */
    private void onDetailClicked(MoneyFundModel item, View view) {
        try
        {
            if (listener != null) {
                listener.onDetail(item);
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public MoneyFundAdapter(MoneyFundActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * With clear true the list is replaced, with false the items are appended, e.g. for a further
     * page; either way every row is rebound.
     */
    public void updateItems(List<MoneyFundModel> items, boolean clear) {
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The lint warning about loading drawables without the compat helper is suppressed for the
     * getDrawable calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            MoneyFundViewHolder viewHolder = (MoneyFundViewHolder)holder;
            MoneyFundModel item = items.get(position);

            // Only PAYIN gets the up icon and a green amount; every other result gets the down
            // icon and a red amount.
            ReceiptType receiptType = MoneyFundRefType.getReceiptTypeByRefType(item.getRefType());
            if (receiptType == ReceiptType.PAYIN) {
                viewHolder.statusIcon.setImageDrawable(viewHolder.statusIcon.getResources().getDrawable(R.drawable.ic_revenue_up));
                viewHolder.amountView.setTextColor(viewHolder.amountView.getResources().getColor(R.color.green));
            }
            else {
                viewHolder.statusIcon.setImageDrawable(viewHolder.statusIcon.getResources().getDrawable(R.drawable.ic_revenue_down));
                viewHolder.amountView.setTextColor(viewHolder.amountView.getResources().getColor(vn.com.cyretro.ismaclibrary.R.color.red));
            }

            viewHolder.titleView.setText(item.getReason());
            viewHolder.refNoView.setText(item.getRefNo());
            viewHolder.customerView.setText(item.getObjectName());
            // If getTotalAmount returns null, the call throws and the exception is logged, so the
            // rest of the row, including its click listeners, keeps what the previous binding set.
            viewHolder.amountView.setText(CommonUtils.formatAmount(item.getTotalAmount().doubleValue()));
            viewHolder.dateView.setText(CommonUtils.formatDateWithPattern(item.getRefDate(), "dd/MM/yyyy HH:mm"));

            viewHolder.deleteButton.setOnClickListener(view -> onEditClicked(item, view));
            viewHolder.updateButton.setOnClickListener(view -> onDeleteClicked(item, view));
            // Listeners are reset on every bind so that a recycled row acts on the item it now
            // shows.
            viewHolder.contentLayout.setOnClickListener(view -> onDetailClicked(item , view));
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_fund, parent, false);

        return new MoneyFundViewHolder(view);
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups.
     */
    public class MoneyFundViewHolder extends RecyclerView.ViewHolder {
        private final ImageView statusIcon;
        private final ImageView arrowIcon;
        private final TextView titleView;
        private final TextView refNoView;
        private final TextView dateView;
        private final TextView customerView;
        private final TextView amountView;
        private final AppCompatImageView deleteButton;
        private final AppCompatImageView updateButton;
        private final ConstraintLayout contentLayout;

        public MoneyFundViewHolder(View itemView) {
            super(itemView);

            statusIcon = itemView.findViewById(R.id.ivStatus);
            arrowIcon = itemView.findViewById(R.id.ivArrow);
            titleView = itemView.findViewById(R.id.tvTitle);
            refNoView = itemView.findViewById(R.id.tvRefNo);
            dateView = itemView.findViewById(R.id.tvDate);
            customerView = itemView.findViewById(R.id.tvCustomer);
            amountView = itemView.findViewById(R.id.tvAmount);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            updateButton = itemView.findViewById(R.id.imgUpdate);
            contentLayout = itemView.findViewById(R.id.smContentView);
        }
    }
}
