/*
 * Feeds a RecyclerView with one flat list that mixes day headings and invoice rows: a holder with
 * a report is a row, and one with only a title is a heading. The pinned-header decoration uses
 * isHeader, findHeaderPosition and bindHeader to find and draw the heading above the top visible
 * row. Filtering reads the full list given to setAllItems and keeps keyword matches. It recomputes
 * each matched heading's total from the matched invoices, then shows the result through setItems
 * and reports it to the FilterListener. Clicks on invoice rows are passed to the ItemClickListener
 * with the clicked holder.
 */
package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.base2.BaseRecyclerAdapter;

import invoicereport.InvoiceByDayReportHolder;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.InventoryItemFilters;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.AppSettingsManager;
import vn.com.cyretro.cukcukmanager.entities.ReportSAInvoiceByDayData;
import vn.com.cyretro.cukcukmanager.enums.invoice.LanguageCode;
import vn.com.cyretro.cukcukmanager.enums.invoice.PaymentStatus;

public class InvoiceListAdapter extends BaseRecyclerAdapter<InvoiceByDayReportHolder, RecyclerView.ViewHolder> implements
        Filterable, InvoiceHeaderDecoration.HeaderAdapter {
    private ItemClickListener invoiceClickListener;
    /**
     * publishResults calls this whenever both results and the constraint are non-null, passing the
     * filtered list, which can itself be null.
     */
    private FilterListener filterListener;
    /**
     * Full unfiltered list that filtering reads from, while getItems() holds what is shown.
     * setAllItems must be called before filtering, or performFiltering fails, logs and publishes
     * nothing.
     */
    private List<InvoiceByDayReportHolder> allItems;

    /**
     * View type 0 is a heading and 1 is an invoice row; getItemViewType returns -1 for anything
     * else.
     */
    private final int viewTypeTitle = 0;
    private final int viewTypeItem = 1;

    /**
     * -1 matches no adapter position, so unless this changes, no row gets the solid selected
     * colour in bindHolder.
     */
    private int selectedPosition = -1;

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ItemClickListener invoiceClickListener) {
        this.invoiceClickListener = invoiceClickListener;
    }

    /**
     * A position whose holder has neither a report nor a title gets type -1, so it is not treated
     * as a header.
     */
    @Override
    public boolean isHeader(int position) {
        return getItemViewType(position) == viewTypeTitle;
    }

    @Override
    public int getHeaderLayout(int position) {
        return R.layout.item_invoice_title;
    }

    /**
     * Mirrors TitleViewHolder.bind for the floating header; position indexes getItems(), which is
     * the filtered list after a filter is published.
     */
    @Override
    public void bindHeader(View header, int position) {
        try {
            TextView name = header.findViewById(R.id.tvDate);
            TextView number = header.findViewById(R.id.tvTotal);
            InvoiceByDayReportHolder invoiceByDayReportHolder = getItems().get(position);
            name.setText(Html.fromHtml(invoiceByDayReportHolder.getTitle()));
            number.setText(invoiceByDayReportHolder.getDateFrom());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface FilterListener {
        void onFilterPublished(CharSequence constraint, List<InvoiceByDayReportHolder> results);
    }

    public interface ItemClickListener {
        void onItemClick(InvoiceByDayReportHolder selectedObject);
    }

    /**
     * Walks back from the given position to the nearest heading. With [heading, row, row, heading,
     * row], position 2 checks 2 then 1 then 0 and returns 0, and position 4 returns 3. If no
     * heading is found, it returns 0 even when 0 is not a heading.
     */
    @Override
    public int findHeaderPosition(int itemPosition) {
        while (true) {
            if (isHeader(itemPosition)) {
                return itemPosition;
            }
            itemPosition--;
            if (itemPosition < 0) {
                return 0;
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                try {
                    FilterResults results = new FilterResults();
                    // A null or empty constraint publishes allItems itself as the values, so the
                    // full list comes back.
                    if (constraint != null && constraint.length() > 0) {
                        final List<InvoiceByDayReportHolder> filterList = new ArrayList<>();
                        // The keyword helper is given allItems and the empty filterList; the loops
                        // below read only filterList.
                        InventoryItemFilters.filterTransactionsByKeyword(constraint.toString(), allItems, filterList);
                        // Only entries with a non-empty title, the headings, get a recomputed
                        // total. Rows without a title skip this block.
                        for (InvoiceByDayReportHolder filterInvoice : filterList) {
                            if (!CommonUtils.isNullOrEmpty(filterInvoice.getTitle())) {
                                double totalGroupAmount = 0;
                                for (InvoiceByDayReportHolder allInvoice : filterList
                                ) {
                                    // An invoice counts toward a heading when its refNo appears in
                                    // the heading's dateTo text and its date, formatted
                                    // dd/MM/yyyy, equals the title ignoring case. Starter products
                                    // use refDate and others use saleDate.
                                    if( allInvoice.getReport() != null && filterInvoice.getDateTo().contains(allInvoice.getReport().getRefNo())
                                    && filterInvoice.getTitle().equalsIgnoreCase(CommonUtils.formatDateWithPattern(CommonUtils.isStarterProduct() ? allInvoice.getReport().getRefDate() :
                                            allInvoice.getReport().getSaleDate(), "dd/MM/yyyy"))){
                                        totalGroupAmount += allInvoice.getReport().getTotalAmount();
                                    }
                                }
                                // dateFrom holds the heading's total text shown in tvTotal. If two
                                // matched invoices of 100 and 50 pass the test above, it becomes
                                // the formatted 150.
                                filterInvoice.setDateFrom(CommonUtils.formatAmount(totalGroupAmount));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else {
                        results.count = allItems.size();
                        results.values = allItems;
                    }
                    return results;
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
                // Any exception is logged and null is returned; publishResults then changes
                // nothing and does not call the listener.
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // A null constraint publishes nothing even when results exist.
                    if (results != null && constraint != null) {
                        List<InvoiceByDayReportHolder> filterData = (List<InvoiceByDayReportHolder>) results.values;
                        if (filterData != null)
                            setItems(filterData);
                        filterListener.onFilterPublished(constraint, filterData);
                    }
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        };
    }

    /**
     * The report check comes first, so a holder with both a report and a title is a row.
     */
    @Override
    public int getItemViewType(int position) {
        try {
        if(getItems() != null) {
            if (getItems().get(position).getReport() != null) {
                return viewTypeItem;
            } else if (getItems().get(position).getTitle() != null) {
                return viewTypeTitle;
            }
        }} catch (Exception e) {
            CommonUtils.logException(e);
        }
        // Reached when the list is null, the holder has neither field, or an exception occurs,
        // such as an index outside the list.
        return -1;
    }

    /**
     * viewTypeItem gets the invoice layout; any other type, -1 included, gets the heading layout.
     */
    @Override
    protected int getItemLayoutId(int itemViewType) {
        // viewTypeItem gets the invoice layout; any other type, -1 included, gets the heading layout.
        switch (itemViewType) {
            case viewTypeItem:
                return R.layout.item_invoice;
            default:
                return R.layout.item_invoice_title;
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so nothing is laid out before items are set.
        if (getItems() != null) {
            return getItems().size();
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Type -1 also falls to the heading holder, which matches the heading layout chosen in
        // getItemLayoutId.
        switch (viewType) {
            case viewTypeItem:
                return new InvoiceItemViewHolder(view);
            case viewTypeTitle:
            default:
                return new TitleViewHolder(view);
        }
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The background is set on every bind because holders are recycled. The selected
            // position gets the solid blue_1 colour and other rows get the selector drawable.
            if (getItems().get(position).getReport() != null) {
                if (position == selectedPosition) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_1));
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.selector_item_list_blue);
                }
                ((InvoiceItemViewHolder) holder).bind(getItems().get(position));
            }
            if (getItems().get(position).getTitle() != null) {
                ((TitleViewHolder) holder).bind(getItems().get(position));
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    class InvoiceItemViewHolder extends RecyclerView.ViewHolder {
        TextView refNoText;
        TextView timeText;
        TextView customerText;
        TextView amountText;
        TextView statusView;

        public InvoiceItemViewHolder(View itemView) {
            super(itemView);
            refNoText = itemView.findViewById(R.id.tvRefNo);
            amountText = itemView.findViewById(R.id.tvAmount);
            statusView = itemView.findViewById(R.id.tvStatus);
            customerText = itemView.findViewById(R.id.tvCustomer);
            timeText = itemView.findViewById(R.id.tvTimeAndTable);
            // The status background must be a GradientDrawable for this cast; its fill colour is
            // set once when the holder is created.
            GradientDrawable statusShape = (GradientDrawable) statusView.getBackground();
            statusShape.setColor(context.getResources().getColor(R.color.rank_1));
        }

        void bind(final InvoiceByDayReportHolder invoiceByDayReportHolder) {
            try {
                ReportSAInvoiceByDayData sa = invoiceByDayReportHolder.getReport();

                // The status label is visible only for cancelled invoices or those with a negative
                // amount.
                if (sa.getPaymentStatus() != PaymentStatus.CANCELLED && !sa.isNegativeInvoiceAmount()) {
                    statusView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                }

                // The customer line shows only when a name exists and the country setting is
                // Vietnam; otherwise it is hidden.
                if(sa.getCustomerName() != null && AppSettingsManager.getCountry() == LanguageCode.VIETNAM ){
                    customerText.setVisibility(View.VISIBLE);
                    customerText.setText(String.format("%s %s", itemView.getContext()
                            .getString(R.string.provisional_title_customer_abb), sa.getCustomerName()));
                }else{
                    customerText.setVisibility(View.GONE);
                }

                // Outside Vietnam the time line is hidden, but its text is still set below.
                if(AppSettingsManager.getCountry() != LanguageCode.VIETNAM){
                    timeText.setVisibility(View.GONE);
                }
                // The time comes from saleDate, or refDate when saleDate is null, formatted HH:mm.
                // When a non-empty table name exists, the table label and name are appended.
                if(sa.getTableName() != null && !sa.getTableName().isEmpty()){
                    timeText.setText(String.format("%s - %s %s", CommonUtils.formatDateWithPattern( sa.getSaleDate() != null? sa.getSaleDate(): sa.getRefDate(),"HH:mm"),
                            itemView.getContext()
                                    .getString(R.string.provisional_table_receipt), sa.getTableName()));
                }else{
                    timeText.setText(CommonUtils.formatDateWithPattern( sa.getSaleDate() != null? sa.getSaleDate(): sa.getRefDate(),"HH:mm"));
                }

                refNoText.setText(sa.getRefNo());
                amountText.setText(CommonUtils.formatAmount(sa.getTotalAmount()));

                // The listener is replaced on each bind so a recycled view reports the holder it
                // now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoiceClickListener.onItemClick(invoiceByDayReportHolder);
                    }
                });
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView totalText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            totalText = itemView.findViewById(R.id.tvTotal);
        }

        /**
         * A null holder leaves the previous texts in place; the title is parsed as HTML, as in
         * bindHeader.
         */
        void bind(InvoiceByDayReportHolder invoiceByDayReportHolder) {
            if (invoiceByDayReportHolder != null) {
                try {
                    dateText.setText(Html.fromHtml(invoiceByDayReportHolder.getTitle()));
                    totalText.setText(invoiceByDayReportHolder.getDateFrom());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        }
    }

    /**
     * Stores the reference as given. Filtering reads from it, and an empty constraint republishes
     * this same list.
     */
    public void setAllItems(List<InvoiceByDayReportHolder> items) {
        allItems = items;
    }
}
