/*
 * Lists cancel reasons in a RecyclerView and passes the tapped reason to a callback supplied by
 * the caller. Each row is inflated from the shared reason-item layout in onCreateViewHolder.
 * onBindViewHolder then shows the reason's name for its position and wires the click, while
 * getItemCount keeps positions within the list.
 */
package outward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReasonItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vn.com.cyretro.cukcukmanager.entities.outward.InCancelReason;

public final class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.CancelReasonViewHolder> {

    /**
     * Stored as given, so positions index straight into the caller's list and later edits show up
     * on the next bind.
     */
    private final List<InCancelReason> reasons;
    private final Function1<? super InCancelReason, Unit> onClick;

    public CancelReasonAdapter(List<InCancelReason> list, Function1<? super InCancelReason, Unit> onClick) {
        reasons = list;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public CancelReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReasonItemBinding binding = ReasonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CancelReasonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelReasonViewHolder holder, int position) {
        InCancelReason reason = reasons.get(position);
        ReasonItemBinding binding = holder.getBinding();

        binding.nameText.setText(reason.getINCancelReasonName());
        // The lambda captures this bind's reason, so the listener must be replaced on each bind
        // for reused rows to report the right one.
        binding.getRoot().setOnClickListener(v -> onClick.invoke(reason));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    /**
     * Wraps the binding so the views are looked up only once, when the row is created.
     */
    public static final class CancelReasonViewHolder extends RecyclerView.ViewHolder {

        private final ReasonItemBinding binding;

        public CancelReasonViewHolder(@NonNull ReasonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ReasonItemBinding getBinding() {
            return binding;
        }
    }
}
