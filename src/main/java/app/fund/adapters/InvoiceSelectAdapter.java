/*
 * Lists a customer's open receipts or a vendor's open payments as checkable rows, each with an
 * editable amount to settle. setReceipts or setVendorPayments turns each source object into an
 * InvoiceItem appended to invoices at the same index as its source in customerReceipts or
 * vendorPayments, and every new row starts selected. Checking rows or entering an amount updates
 * the InvoiceItem and reports the select-all state and the selected total to the listener.
 * getSelectedReceipts and getSelectedPayments then copy the entered amounts back into the source
 * objects paired by index, a pairing that holds only while a single source kind is loaded into the
 * adapter.
 */
package app.fund.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialog.NumericKeyboardDialog;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.NumberFormatType;
import vn.com.cyretro.cukcukmanager.entities.fund.CustomerReceipt;
import vn.com.cyretro.cukcukmanager.entities.fund.DetailReceiptType;
import vn.com.cyretro.cukcukmanager.entities.fund.VendorPayment;

public class InvoiceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display rows; index i pairs with index i of whichever source list was loaded.
     */
    private List<InvoiceItem> invoices = new ArrayList<>();
    private List<VendorPayment> vendorPayments = new ArrayList<>();
    private List<CustomerReceipt> customerReceipts = new ArrayList<>();
    private InvoiceSelectListener selectionListener;
    private DetailReceiptType receiptType = DetailReceiptType.OTHER;
    private Fragment fragment;

    public interface InvoiceSelectListener {

        public void onSelectAllChanged(boolean selected);

        public void onTotalChanged(double total);
    }

    public InvoiceSelectAdapter(Fragment fragment, DetailReceiptType receiptType, InvoiceSelectListener selectionListener) {
        this.selectionListener = selectionListener;
        this.fragment = fragment;
        this.receiptType = receiptType;
    }

    /**
     * Row state. remainAmount starts as the outstanding balance and is overwritten with the amount
     * the user enters, so it is the amount to settle now, which the pay field shows and the totals
     * sum.
     */
    public class InvoiceItem {

        private String invoiceNo;
        private Date date;
        private double receivableAmount;
        private double paidAmount;
        private double remainAmount;
        private boolean isReceipt;
        private boolean selected = false;

        public double getReceivableAmount() { return receivableAmount; }

        public double getPaidAmount() { return paidAmount; }

        public double getRemainAmount() { return remainAmount; }

        public Date getDate() { return date; }

        public String getInvoiceNo() { return invoiceNo; }

        public boolean isSelected() { return selected; }

        public void setReceivableAmount(double receivableAmount) { this.receivableAmount = receivableAmount; }

        public void setPaidAmount(double paidAmount) { this.paidAmount = paidAmount; }

        public void setRemainAmount(double remainAmount) { this.remainAmount = remainAmount; }

        public void setReceipt(boolean receipt) { isReceipt = receipt; }

        public void setDate(Date date) { this.date = date; }

        public void setInvoiceNo(String invoiceNo) { this.invoiceNo = invoiceNo; }

        public void setSelected(boolean selected) { this.selected = selected; }
    }

    private class InvoiceViewHolder extends RecyclerView.ViewHolder
    {
        private CheckBox checkBox;
        private TextView invoiceNoView;
        private TextView dateView;
        private TextView debtView;
        private TextView paidView;
        private TextView payView;

        public InvoiceViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.cbInvoice);
            invoiceNoView = itemView.findViewById(R.id.tvInvoiceNo);
            dateView = itemView.findViewById(R.id.tvDateTime);
            debtView = itemView.findViewById(R.id.tvAmountDebt);
            paidView = itemView.findViewById(R.id.tvAmountPaid);
            payView = itemView.findViewById(R.id.tvAmountPay);
        }
    }

    /**
     * paidAmount is derived as receivable minus remain: 1,000,000 receivable with 400,000
     * remaining gives 600,000 already paid. If a getter throws, the exception is logged and the
     * partly filled item is still returned, so the row count stays in step with customerReceipts.
     */
    private InvoiceItem fromCustomerReceipt(CustomerReceipt receipt) {

        InvoiceItem item = new InvoiceItem();

        try
        {
            item.setInvoiceNo(receipt.getVoucherRefNo());
            item.setDate(receipt.getVoucherRefDate());
            item.setReceivableAmount(receipt.getReceivableAmount());
            item.setPaidAmount(receipt.getReceivableAmount() - receipt.getRemainAmount());
            item.setRemainAmount(receipt.getRemainAmount());
            item.setReceipt(true);
            item.setSelected(true);
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return item;
    }

    /**
     * Same mapping as fromCustomerReceipt, using the purchase voucher number and date and the
     * payable amount in place of the receivable amount.
     */
    private InvoiceItem fromVendorPayment(VendorPayment payment) {

        InvoiceItem item = new InvoiceItem();

        try
        {
            item.setInvoiceNo(payment.getPUVoucherRefNo());
            item.setDate(payment.getPUVoucherRefDate());
            item.setReceivableAmount(payment.getPayableAmount());
            item.setPaidAmount(payment.getPayableAmount() - payment.getRemainAmount());
            item.setRemainAmount(payment.getRemainAmount());
            item.setReceipt(false);
            item.setSelected(true);
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return item;
    }

    // Applies the amount to every receipt with this voucher number and returns the last one
    private CustomerReceipt updateReceipt(String invoiceNo, double amount) {

        // A new empty receipt is returned when no voucher number matches, so the result is not
        // null.
        CustomerReceipt matchedReceipt = new CustomerReceipt();

        try
        {
            for (CustomerReceipt receipt : customerReceipts) {
                if (receipt.getVoucherRefNo().equals(invoiceNo)) {
                    matchedReceipt = receipt;
                    receipt.setReceiveAmount(amount);
                    // Writes into the objects held in customerReceipts. For example, 500,000
                    // remaining with 200,000 applied leaves 300,000 remaining.
                    receipt.setRemainAmount(receipt.getRemainAmount() - amount);
                }
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return matchedReceipt;
    }

    // Applies the amount to every payment with this voucher number and returns the last one
    private VendorPayment updatePayment(String invoiceNo, double amount) {

        // Returns a new empty payment when nothing matches. Each call subtracts the amount again,
        // so repeating it for the same number lowers remainAmount each time.
        VendorPayment matchedPayment = new VendorPayment();

        try
        {
            for (VendorPayment payment : vendorPayments) {
                if (payment.getPUVoucherRefNo().equals(invoiceNo)) {
                    matchedPayment = payment;
                    payment.setPayAmount(amount);
                    payment.setRemainAmount(payment.getRemainAmount() - amount);
                }
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return matchedPayment;
    }

    /**
     * Selection is recorded only when a listener is set. Every row sharing the tapped invoice
     * number takes the new state; select-all is reported true only when all rows are selected, and
     * the new total follows.
     */
    private void onItemCheckChanged(InvoiceItem item, CompoundButton buttonView, boolean isChecked) {
        if (selectionListener != null) {
            for (InvoiceItem matchedItem : invoices) {
                if (matchedItem.getInvoiceNo().equals(item.getInvoiceNo())) {
                    matchedItem.setSelected(isChecked);
                }
            }

            int selectedCount = 0;
            for (InvoiceItem invoiceItem : invoices) {
                if (invoiceItem.isSelected()) selectedCount ++;
            }

            if (selectedCount == invoices.size()) {
                selectionListener.onSelectAllChanged(true);
            }
            else {
                selectionListener.onSelectAllChanged(false);
            }

            selectionListener.onTotalChanged(getSelectedTotal());
        }
    }

    /**
     * Opens the numeric keypad prefilled with the amount parsed from the row's pay field;
     * moneyFundItem is the adapter position captured at bind time.
     */
    private void showAmountDialog(InvoiceViewHolder holder, int moneyFundItem) {
        try
        {
            NumericKeyboardDialog dialog = new NumericKeyboardDialog(fragment.getContext(),
                    fragment.getString(R.string.detail_receipt_amount),
                    CommonUtils.parseAmount(holder.payView.getText().toString()), new NumericKeyboardDialog.Callback() {
                @Override
                public void onCancel(NumericKeyboardDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onAccept(NumericKeyboardDialog dialog, Double amount) {
                    // Entering an amount selects the row. Checking the box fires
                    // onItemCheckChanged before the new amount is stored, so the total it reports
                    // still uses the old amount; the onTotalChanged call below reports the updated
                    // one.
                    if (!holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(true);
                    }

                    holder.payView.setText(CommonUtils.formatAmount(amount.doubleValue()));

                    // The entered amount replaces remainAmount, which getSelectedTotal,
                    // getSelectedReceipts and getSelectedPayments read as the amount to settle.
                    invoices.get(moneyFundItem).setRemainAmount(amount);

                    if (selectionListener != null) {
                        selectionListener.onTotalChanged(getSelectedTotal());
                    }

                    dialog.dismiss();
                }
            }, NumberFormatType.MONEY);

            dialog.show(fragment.getFragmentManager(), "Open");
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void onAmountClicked(InvoiceViewHolder holder, int moneyFundItem, View view) {
        showAmountDialog(holder, moneyFundItem);
    }

    /**
     * Rebinding sets each checkbox while its listener is detached, so the listener gets no per-row
     * callbacks or totals from this; an empty list skips the refresh.
     */
    public void selectAll(boolean selected) {

        if (invoices != null && invoices.size() > 0) {
            for (InvoiceItem item : invoices) {
                item.setSelected(selected);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try
        {
            InvoiceViewHolder viewHolder = (InvoiceViewHolder)holder;
            InvoiceItem item = invoices.get(position);

            viewHolder.invoiceNoView.setText(item.getInvoiceNo());
            viewHolder.dateView.setText(CommonUtils.formatDateWithPattern(item.getDate(), "dd/MM/yyyy HH:mm"));
            viewHolder.debtView.setText(String.format(fragment.getString(R.string.format_amount_debt), CommonUtils.formatAmount(item.getReceivableAmount())));

            // The paid-amount label uses the pay-in pattern for debt collection and the pay-out
            // pattern for every other receipt type.
            String paidPattern = fragment.getString(R.string.format_amount_debt_paid_payout);
            if (receiptType == DetailReceiptType.DEBT_COLLECTION) {
                paidPattern = fragment.getString(R.string.format_amount_debt_paid_payin);
            }
            viewHolder.paidView.setText(String.format(paidPattern, CommonUtils.formatAmount(item.getPaidAmount())));

            viewHolder.payView.setText(CommonUtils.formatAmount(item.getRemainAmount()));
            // Detach the previous listener so a recycled holder does not change another item
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(item.isSelected());

            // Both listeners capture the item and position of this bind, and the checkbox listener
            // is attached only after setChecked so that binding itself fires no callback.
            viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(item, buttonView, isChecked));
            viewHolder.payView.setOnClickListener(view -> onAmountClicked(viewHolder, position, view));
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View invoiceItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_money_fund_select_invoice, parent, false);

        return new InvoiceViewHolder(invoiceItemView);
    }

    /**
     * With clear true both the rows and customerReceipts are emptied, keeping them aligned; with
     * false the new receipts are appended to both, e.g. a second page after the first. receipts
     * must be non-null, since addAll runs before the null check.
     */
    public void setReceipts(List<CustomerReceipt> receipts, boolean clear) {

        if (clear) {
            invoices.clear();
            customerReceipts.clear();
        }

        customerReceipts.addAll(receipts);

        if (receipts != null && receipts.size() > 0) {
            for (int i = 0; i < receipts.size(); i ++) {
                invoices.add(fromCustomerReceipt(receipts.get(i)));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Mirrors setReceipts for vendor payments, with the same index pairing and the same non-null
     * requirement.
     */
    public void setVendorPayments(List<VendorPayment> payments, boolean clear) {

        if (clear) {
            invoices.clear();;
            vendorPayments.clear();
        }

        vendorPayments.addAll(payments);

        if (payments != null && payments.size() > 0) {
            for (int i = 0; i < payments.size(); i ++) {
                invoices.add(fromVendorPayment(payments.get(i)));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Pairs each selected row with the receipt at the same index and writes into that receipt:
     * receiveAmount is the entered amount and remainAmount is receivable minus paid minus entered,
     * e.g. 1,000,000 - 600,000 - 300,000 = 100,000. The values come from the row, so calling this
     * again gives the same numbers. The returned list holds the stored receipt objects themselves.
     */
    public List<CustomerReceipt> getSelectedReceipts() {

        List<CustomerReceipt> matchedReceipts = new ArrayList<>();

        try
        {
            for (int i = 0; i < invoices.size(); i ++) {
                InvoiceItem invoiceItem = invoices.get(i);
                if (invoiceItem.isSelected()) {
                    CustomerReceipt receipt = customerReceipts.get(i);
                    receipt.setReceiveAmount(invoiceItem.getRemainAmount());
                    receipt.setRemainAmount(invoiceItem.getReceivableAmount() - invoiceItem.getPaidAmount() - invoiceItem.getRemainAmount());
                    matchedReceipts.add(receipt);
                }
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return matchedReceipts;
    }

    /**
     * Sums the amount to settle over the selected rows, e.g. selected rows of 300,000 and 150,000
     * give 450,000; with none selected the result is 0.
     */
    public double getSelectedTotal() {
        double total = 0;

        try
        {
            for (InvoiceItem item : invoices) {
                if (item.isSelected()) {
                    total += item.getRemainAmount();
                }
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return total;
    }

    /**
     * Same index pairing and arithmetic as getSelectedReceipts, writing payAmount and remainAmount
     * into the stored vendor payments.
     */
    public List<VendorPayment> getSelectedPayments() {

        List<VendorPayment> matchedPayments = new ArrayList<>();

        try
        {
            for (int i = 0; i < invoices.size(); i ++) {
                InvoiceItem invoiceItem = invoices.get(i);
                if (invoiceItem.isSelected()) {
                    VendorPayment payment = vendorPayments.get(i);
                    payment.setPayAmount(invoiceItem.getRemainAmount());
                    payment.setRemainAmount(invoiceItem.getReceivableAmount() - invoiceItem.getPaidAmount() - invoiceItem.getRemainAmount());
                    matchedPayments.add(payment);
                }
            }
        }
        catch (Exception e) {
            CommonUtils.logException(e);
        }

        return matchedPayments;
    }
}
