/*
 * Shows each invoice as a row with its reference number and formatted total amount, building and
 * filling rows through the base recycler adapter's create and bind hooks. A tap on a row is passed
 * to the listener given at construction.
 */
package revenue.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import multitype.BaseRecyclerAdapter;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.invoice.SAInvoice;

public class InvoiceAdapter extends BaseRecyclerAdapter<SAInvoice, InvoiceAdapter.InvoiceViewHolder> {
    /**
     * Called on every row tap with no null check, so it must be non-null before rows can be
     * tapped.
     */
    InvoiceClickListener listener;

    public InvoiceAdapter(InvoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected InvoiceViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        return new InvoiceViewHolder(inflater.inflate(R.layout.item_invoice, parent, false));
    }

    @Override
    protected void bindViewHolder(InvoiceViewHolder holder, SAInvoice item) {
        holder.tvRefNo.setText(item.getRefNo());
        holder.tvAmount.setText(CommonUtils.formatAmount(item.getTotalAmount()));
        // A new click listener is set on each bind so that a recycled row reports the invoice it
        // shows now, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInvoiceClick(item);
            }
        });
    }

    public interface InvoiceClickListener {
        void onInvoiceClick(SAInvoice invoice);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tvRefNo, tvAmount;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            tvRefNo = itemView.findViewById(R.id.tvRefNo);
            tvAmount = itemView.findViewById(R.id.tvAmount);
        }
    }
}
