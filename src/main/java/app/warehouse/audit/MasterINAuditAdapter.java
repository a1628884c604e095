/*
 * Shows a paged list of audit slips, each with a reference number, a date and a status text, and
 * reports delete, update and content taps through MasterINAuditListener. addItems appends a page
 * or replaces the whole list, and removeItem drops one entry. View type 1 is a normal row and type
 * 2 a loading row; type 2 is returned only when showLoadingFooter is true and the position is the
 * last item. The click handlers resolve the item by adapter position at tap time and pass it to
 * the listener registered with setListener.
 */
package app.warehouse.audit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.MasterINAudit;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;
import vn.com.cyretro.cukcukmanager.ui.selrebex.entities.AuditStatus;

public class MasterINAuditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MasterINAudit> items;
    private MasterINAuditListener listener;
    /**
     * Marks whether the last item is drawn as a loading row; the constructor starts it as false.
     */
    private boolean showLoadingFooter;

    public MasterINAuditAdapter() {
        items = new ArrayList<>();
        showLoadingFooter = false;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row takes the place of the last real item rather than adding a position,
        // since getItemCount counts only items; e.g. with 20 items and the flag set, position 19
        // returns type 2.
        if (showLoadingFooter && position == items.size() - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * With isReset true the list is replaced, otherwise the new page is appended;
     * notifyDataSetChanged redraws every row either way.
     */
    public void addItems(List<MasterINAudit> items, boolean isReset) {
        if (isReset) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class AuditViewHolder extends RecyclerView.ViewHolder {
        private TextView refNoView;
        private TextView dateView;
        private TextView statusView;
        private AppCompatImageView deleteButton;
        private AppCompatImageView updateButton;
        private ConstraintLayout contentView;


        public AuditViewHolder(View itemView) {
            super(itemView);
            refNoView = itemView.findViewById(R.id.tvRefNo);
            dateView = itemView.findViewById(R.id.tvRefTime);
            statusView = itemView.findViewById(R.id.tvStatus);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            updateButton = itemView.findViewById(R.id.imgUpdate);
            contentView = itemView.findViewById(R.id.smContentView);

            // Listeners are attached once per holder and look up the item at click time, so
            // rebinding a recycled holder needs no new listeners.
            deleteButton.setOnClickListener(this::onDeleteClick);
            updateButton.setOnClickListener(this::onUpdateClick);
            contentView.setOnClickListener(this::onContentClick);
        }

        private void onDeleteClick(View view) {
            // With no listener, for example after clearListener, the call throws and the exception
            // is only logged, so the tap does nothing.
            try {
                listener.onDelete(items.get(getAdapterPosition()), getAdapterPosition());
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void onUpdateClick(View view) {
            try {
                listener.onUpdate(items.get(getAdapterPosition()));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }

        private void onContentClick(View view) {
            try {
                listener.onSelect(items.get(getAdapterPosition()));
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type, so loading rows (type 2) have nothing bound.
        switch (holder.getItemViewType()) {
            case 1:
                AuditViewHolder auditViewHolder = (AuditViewHolder) holder;
                auditViewHolder.refNoView.setText(items.get(position).getRefNo());
                auditViewHolder.dateView.setText(CommonUtils.formatDateWithPattern(items.get(position).getAuditDate(), "dd/MM/yyyy"));
                // Maps the raw status through AuditStatus.getWareHouseType to a string resource;
                // an unmatched value leaves the previous status text on a recycled holder.
                switch (AuditStatus.getWareHouseType(items.get(position).getStatus())) {
                    case NO_DIFFERENCE:
                        auditViewHolder.statusView.setText(MISAApplication.getAppContext().getResources().getString(R.string.text_state_no_difference));
                        break;
                    case NOT_PROCESS:
                        auditViewHolder.statusView.setText(MISAApplication.getAppContext().getResources().getString(R.string.text_state_no_process));
                        break;
                    case PROCESSED:
                        auditViewHolder.statusView.setText(MISAApplication.getAppContext().getResources().getString(R.string.text_state_processed));
                        break;
                    case ALL:
                        auditViewHolder.statusView.setText(MISAApplication.getAppContext().getResources().getString(R.string.text_state_all));
                        break;
                    default:
                        break;
                }
                return;
            default:
                return;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // A view type other than 1 or 2 matches no case and returns the initial null.
        switch (viewType) {
            case 1:
                viewHolder = new AuditViewHolder(inflater.inflate(R.layout.item_ware_house, viewGroup, false));
                break;
            case 2:
                viewHolder = new LoadingViewHolder(inflater.inflate(R.layout.item_ware_house_loading, viewGroup, false));
                break;
        }
        return viewHolder;
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar2);
        }
    }

    public void setListener(MasterINAuditListener listener) {
        this.listener = listener;
    }

    /**
     * After this the click handlers hit a null listener, log the exception and ignore the tap.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Removes by object equality rather than by index, then notifies the given position, so the
     * caller must pass the position that object held, such as the one onDelete supplies.
     */
    public void removeItem(MasterINAudit masterINAudit, int position) {
        // On an empty list both the removal and the notification are skipped.
        if (items.size() > 0) {
            items.remove(masterINAudit);
            notifyItemRemoved(position);
        }
    }

    /**
     * Callbacks for the three tappable parts of a row; onDelete also receives the adapter
     * position, which removeItem takes as its second argument.
     */
    public interface MasterINAuditListener {
        void onDelete(MasterINAudit auditObject, int adapterPosition);

        void onUpdate(MasterINAudit auditObject);

        void onSelect(MasterINAudit auditObject);
    }
}
