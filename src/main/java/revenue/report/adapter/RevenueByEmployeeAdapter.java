/*
 * Lists employees by revenue in one flat list that mixes header rows (one per role, each carrying
 * a total) with employee rows. The adapter also implements StickyHeaderDecoration's adapter
 * interface, so the decoration can find and draw the header of the section at the top of the
 * screen. Every row view holds both a header block and an item block, and bind shows one and hides
 * the other. Employee rows show the name (optionally with the branch name), code, an amount chosen
 * by the branch's VAT setting, and a rank badge coloured by rank; tapping one forwards it to the
 * listener.
 */
package revenue.report.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.salesbyemployee.ItemEmployeeRevenueReport;

public class RevenueByEmployeeAdapter extends RecyclerView.Adapter<RevenueByEmployeeAdapter.RevenueEmployeeViewHolder> implements StickyHeaderDecoration.StickyHeaderAdapter {
    /**
     * Header and employee rows in display order, each header placed above the employees it covers.
     * A null list counts as empty in getItemCount, but the header methods index it directly.
     */
    List<ItemEmployeeRevenueReport> items;
    EmployeeClickListener listener;
    /**
     * Read only at bind time; the setter does not notify the adapter, so rows already bound keep
     * their old text until they are bound again.
     */
    boolean showBranchName = false;

    public RevenueByEmployeeAdapter(List<ItemEmployeeRevenueReport> items, EmployeeClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Uses the invoice total when the branch's prices include VAT and the plain total otherwise;
     * if the VAT lookup throws, the error is logged and the revenue amount is shown instead.
     */
    private double getDisplayAmount(ItemEmployeeRevenueReport item) {
        try {
            boolean isIncludingVAT = CommonUtils.isInventoryPriceIncludingVat(item.getBranchID());
            if (isIncludingVAT) {
                return item.getTotalAmountInvoice();
            }
            return item.getTotalAmount();
        } catch (Exception e) {
            CommonUtils.logException(e);
            return item.getRevenueAmount();
        }
    }

    @Override
    public RevenueEmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RevenueEmployeeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revenue_by_employee,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RevenueEmployeeViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public boolean isBranchNameShown() {
        return showBranchName;
    }

    public void setBranchNameShown(boolean branchNameShown) {
        this.showBranchName = branchNameShown;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The decoration calls this with adapter positions, so position must be a valid index into
     * items.
     */
    @Override
    public boolean isHeaderPosition(int position) {
        return items.get(position).isHeader();
    }

    @Override
    public int getHeaderLayoutId(int position) {
        return R.layout.item_header_revenue_by_employee;
    }

    /**
     * Fills the pinned header the same way bind fills a header row: role 1 gets the cashier label
     * and any other role value gets the serve label.
     */
    @Override
    public void bindHeader(View view, int position) {
        TextView tvRevenue = view.findViewById(R.id.tvRevenue);
        TextView tvRole = view.findViewById(R.id.tvRole);
        tvRevenue.setText(CommonUtils.formatAmount(items.get(position).getTotalAmount()));
        int role = items.get(position).getEmployeeRole();
        tvRole.setText(view.getContext().getString(role == 1 ? R.string.cashier_ : R.string.serve_));
    }

    /**
     * Walks upward to the nearest header at or above position. Example: for rows [H, E, H, E, E]
     * and position 4, it checks 4, 3, then 2 and returns 2. If no header lies above, it stops once
     * it passes the top and returns 0, even when row 0 is not a header.
     */
    @Override
    public int findHeaderPosition(int position) {
        while (!isHeaderPosition(position)) {
            if (--position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    public class RevenueEmployeeViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCode, tvAmount, tvRank, tvRole, tvRevenue;
        RelativeLayout rlHeader, rlItem;

        public RevenueEmployeeViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCode = itemView.findViewById(R.id.tvCode);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvRank = itemView.findViewById(R.id.tvRank);
            rlHeader = itemView.findViewById(R.id.rlHeader);
            rlItem = itemView.findViewById(R.id.rlItem);
            tvRole = itemView.findViewById(R.id.tvRole);
            tvRevenue = itemView.findViewById(R.id.tvRevenue);
        }

        /**
         * Headers and employees share one layout, so each bind must set both blocks' visibility;
         * otherwise a recycled row could keep showing the block from the other row kind.
         */
        public void bind(ItemEmployeeRevenueReport item) {
            if (!item.isHeader()) {
                rlHeader.setVisibility(View.GONE);
                rlItem.setVisibility(View.VISIBLE);
                if (isBranchNameShown() && item.getBranchName() != null) {
                    tvName.setText(Html.fromHtml(String.format("<b>%s</b> - %s", item.getFullName(), item.getBranchName())));
                } else {
                    tvName.setText(Html.fromHtml(String.format("<b>%s</b>", item.getFullName())));
                }
                tvCode.setText(item.getEmployeeCode());
                tvAmount.setText(CommonUtils.formatAmount(getDisplayAmount(item)));
                // Appending an empty string turns the int into text; passing the int alone would
                // make setText treat it as a string resource id.
                tvRank.setText(item.getRank() + "");
                applyRankColor(item.getRank());

                // A fresh click listener on each bind keeps recycled rows pointing at their
                // current item; with a null listener, taps do nothing.
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEmployeeSelected(item);
                        }
                    }
                });
            } else {
                rlHeader.setVisibility(View.VISIBLE);
                tvRevenue.setText(CommonUtils.formatAmount(item.getTotalAmount()));
                tvRole.setText(item.getEmployeeRole() == 1 ? itemView.getContext().getString(R.string.cashier_) : itemView.getContext().getString(R.string.serve_));
                rlItem.setVisibility(View.GONE);
            }
        }

        /**
         * mutate() gives this badge its own copy of the background, so changing the stroke does
         * not recolour other badges that share the same drawable. The background must be a
         * GradientDrawable, or the cast throws. Ranks 1, 2 and 3 each get their own colour, and
         * any other value, including 0 or a negative rank, gets the rank_4 colour.
         */
        private void applyRankColor(int rank) {
            GradientDrawable gradientDrawable = (GradientDrawable) tvRank.getBackground().mutate();
            switch (rank) {
                case 1:
                    gradientDrawable.setStroke(CommonUtils.twoDpInPixels, itemView.getContext().getResources().getColor(R.color.rank_1));
                    tvRank.setTextColor(itemView.getContext().getResources().getColor(R.color.rank_1));
                    break;
                case 2:
                    gradientDrawable.setStroke(CommonUtils.twoDpInPixels, itemView.getContext().getResources().getColor(R.color.rank_2));
                    tvRank.setTextColor(itemView.getContext().getResources().getColor(R.color.rank_2));
                    break;
                case 3:
                    gradientDrawable.setStroke(CommonUtils.twoDpInPixels, itemView.getContext().getResources().getColor(R.color.rank_3));
                    tvRank.setTextColor(itemView.getContext().getResources().getColor(R.color.rank_3));
                    break;
                default:
                    gradientDrawable.setStroke(CommonUtils.twoDpInPixels, itemView.getContext().getResources().getColor(R.color.rank_4));
                    tvRank.setTextColor(itemView.getContext().getResources().getColor(R.color.rank_4));
                    break;
            }
        }
    }

    public interface EmployeeClickListener {
        void onEmployeeSelected(ItemEmployeeRevenueReport employeeRevenueReport);
    }
}
