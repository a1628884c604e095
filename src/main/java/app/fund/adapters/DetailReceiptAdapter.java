/*
 * Shows receipt lines, customer receipts and vendor payments as one kind of row in a RecyclerView.
 * setDetails, setReceipts and setPayments each turn their entities into DetailReceiptModel rows
 * appended to models, and keep the raw entities in a list of their own; entities whose edit mode
 * is DELETE are kept but not shown. onBindViewHolder draws a row and wires its edit, delete and
 * row clicks. Each click maps the row back to a ReceiptDetail through findDetail and hands it to
 * DetailReceiptListener. The visibility and clickability flags are read when a row is bound or
 * clicked.
 */
package app.fund.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptModel;
import vn.com.cyretro.cukcukmanager.entities.fund.EditMode;
import vn.com.cyretro.cukcukmanager.entities.fund.ReceiptDetail;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;

public class DetailReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Display rows in screen order. Each setter appends to this list, so rows from different
     * sources can sit side by side until a setter clears it.
     */
    private final List<DetailReceiptModel> models = new ArrayList<>();

    /**
     * details is the list that findDetail searches when a row's button or body is clicked.
     */
    private List<ReceiptDetail> details = new ArrayList<>();
    private List<CustomerReceipt> receipts = new ArrayList<>();
    private List<VendorPayment> payments = new ArrayList<>();

    private DetailReceiptListener listener;
    /**
     * Each flag starts true. Their setters do not notify the adapter, so a visibility change
     * reaches a row only when that row is next bound.
     */
    private boolean showEditButton = true, showDeleteButton = true, itemClickable = true, showArrow = true;
    private final String placeholder = "--";

    public DetailReceiptAdapter(DetailReceiptListener listener)
    {
        this.listener = listener;
    }

    /**
     * Maps a customer receipt to a voucher row with the reference number as title, the date as
     * dd/MM/yyyy HH:mm and the received amount. If a step throws, the exception is logged and the
     * partly filled model is still returned. No detail ID is set on this row.
     */
    private DetailReceiptModel toReceiptModel(CustomerReceipt receipt)
    {
        DetailReceiptModel model = new DetailReceiptModel();
        try {
            model.setTitle(receipt.getVoucherRefNo());
            model.setContent(CommonUtils.formatDateWithPattern(receipt.getVoucherRefDate(), "dd/MM/yyyy HH:mm"));
            model.setAmount(receipt.getReceiveAmount());
            model.setDetailType(DetailReceiptModel.DetailType.DetailVoucher.getValue());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return model;
    }

    /**
     * Maps a receipt line to a receipt row with the description as title and the budget item name
     * as content. It keeps the line's ID so a click can find the line again. Only this row type
     * can show the arrow.
     */
    private DetailReceiptModel toDetailModel(ReceiptDetail detail)
    {
        DetailReceiptModel model = new DetailReceiptModel();
        model.setReceiptDetailID(detail.getRefDetailID());
        model.setTitle(detail.getDescription());
        model.setContent(detail.getBudgetItemName());
        model.setAmount(detail.getAmount());
        model.setDetailType(DetailReceiptModel.DetailType.DetailReceipt.getValue());
        return model;
    }

    private DetailReceiptModel toPaymentModel(VendorPayment payment)
    {
        DetailReceiptModel model = new DetailReceiptModel();
        try {
            model.setTitle(payment.getPUVoucherRefNo());
            model.setContent(CommonUtils.formatDateWithPattern(payment.getPUVoucherRefDate(), "dd/MM/yyyy HH:mm"));
            model.setAmount(payment.getPayAmount());
            model.setDetailType(DetailReceiptModel.DetailType.DetailVoucher.getValue());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return model;
    }

    /**
     * Scans every detail and keeps the last one whose ID equals detailID. When nothing matches,
     * listeners get a new empty ReceiptDetail rather than null.
     */
    private ReceiptDetail findDetail(String detailID)
    {
        ReceiptDetail detail = new ReceiptDetail();
        try {
            for (ReceiptDetail _detail : details) {
                if (_detail.getRefDetailID().equals(detailID)) {
                    detail = _detail;
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return detail;
    }

    private void onEditClick(DetailReceiptModel model, View view)
    {
        if (listener != null) {
            listener.onEdit(findDetail(model.getReceiptDetailID()));
        }
    }

    private void onDeleteClick(DetailReceiptModel model, View view)
    {
        if (listener != null) {
            listener.onDelete(findDetail(model.getReceiptDetailID()));
        }
    }

    /**
     * Row clicks are dropped when itemClickable is false. Edit and delete clicks do not check this
     * flag; only button visibility limits them.
     */
    private void onItemClick(DetailReceiptModel model, View view)
    {
        if (listener != null && itemClickable) {
            listener.onItemClick(findDetail(model.getReceiptDetailID()));
        }
    }

    public void setButtonVisibility(boolean showEdit, boolean showDelete)
    {
        showEditButton = showEdit;
        showDeleteButton = showDelete;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * With isClearOldItems true, models and receipts are cleared but details and payments are
     * kept, so clearing here also removes rows built from the other sources. Every receipt goes
     * into receipts, deleted or not, but only non-DELETE ones become rows, e.g. three receipts
     * with one marked DELETE add two rows.
     */
    public void setReceipts(List<CustomerReceipt> receipts, boolean isClearOldItems)
    {
        if (isClearOldItems) {
            models.clear();
            this.receipts.clear();
        }
        this.receipts.addAll(receipts);
        if(receipts != null && receipts.size() > 0) {
            for(int i=0;i<receipts.size();i++){
                if(receipts.get(i).getEditMode() != EditMode.DELETE.getValue()) {
                    models.add(toReceiptModel(receipts.get(i)));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            DetailReceiptViewHolder viewHolder = (DetailReceiptViewHolder) holder;
            DetailReceiptModel model = models.get(position);

            if (!CommonUtils.isNullOrEmpty(model.getTitle())) {
                viewHolder.titleView.setText(model.getTitle());
            }
            else {
                viewHolder.titleView.setText(placeholder);
            }
            viewHolder.contentView.setText(CommonUtils.isNullOrEmpty(model.getContent()) ? placeholder : model.getContent());
            viewHolder.amountView.setText(CommonUtils.formatAmount(model.getAmount()));

            // The arrow needs both a DetailReceipt row and showArrow, so voucher rows never show
            // it.
            if (model.getDetailType() == DetailReceiptModel.DetailType.DetailReceipt.getValue() && showArrow) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.arrowView.setVisibility(View.GONE);
            }

            if (showEditButton) {
                viewHolder.updateButton.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.updateButton.setVisibility(View.GONE);
            }
            if (showDeleteButton) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because holders are recycled; each lambda
            // captures the model for this position.
            viewHolder.updateButton.setOnClickListener(view -> onEditClick(model, view));
            viewHolder.deleteButton.setOnClickListener(view -> onDeleteClick(model, view));
            viewHolder.itemView.setOnClickListener(view -> onItemClick(model, view));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses this one layout, and viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_receipt_and_voucher, parent, false);
        return new DetailReceiptViewHolder(view);
    }

    private class DetailReceiptViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, contentView, amountView;
        private ImageView arrowView;
        private AppCompatImageView updateButton, deleteButton;

        public DetailReceiptViewHolder(View itemView)
        {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            amountView = itemView.findViewById(R.id.tvAmount);
            arrowView = itemView.findViewById(R.id.ivArrow);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            updateButton = itemView.findViewById(R.id.imgUpdate);
        }
    }

    /**
     * Follows the same clearing and DELETE rules as setReceipts, applied to details. Because
     * findDetail searches details, a line marked DELETE stays findable even though it has no row.
     */
    public void setDetails(List<ReceiptDetail> details, boolean isClearOldItems)
    {
        if (isClearOldItems) {
            models.clear();
            this.details.clear();
        }
        this.details.addAll(details);
        if(details != null && details.size() > 0) {
            for(int i = 0; i<details.size(); i++){
                if(details.get(i).getEditMode() != EditMode.DELETE.getValue()) {
                    models.add(toDetailModel(details.get(i)));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Follows the same rules as setReceipts for vendor payments. Their rows show the purchase
     * voucher number, its date and the paid amount.
     */
    public void setPayments(List<VendorPayment> payments, boolean isClearOldItems)
    {
        if (isClearOldItems) {
            models.clear();
            this.payments.clear();
        }
        this.payments.addAll(payments);
        if(payments != null && payments.size() > 0) {
            for(int i=0; i < payments.size(); i++){
                if(payments.get(i).getEditMode() != EditMode.DELETE.getValue()) {
                    models.add(toPaymentModel(payments.get(i)));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickable(boolean clickable)
    {
        itemClickable = clickable;
    }

    /**
     * One callback per click kind; each receives the ReceiptDetail that findDetail resolves.
     */
    public interface DetailReceiptListener {
        void onEdit(ReceiptDetail detail);
        void onItemClick(ReceiptDetail detail);
        void onDelete(ReceiptDetail detail);
    }

    public void setArrowVisible(boolean isVisible)
    {
        showArrow = isVisible;
    }
}
