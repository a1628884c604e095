/*
 * Shows branches as a scrolling list with one row per branch and reports a tapped branch to the
 * callback passed in. RecyclerView calls onCreateViewHolder to inflate a row from the reason-item
 * layout. It then calls onBindViewHolder with a position, and getItemCount limits positions to the
 * list size.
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

import vn.com.cyretro.cukcukmanager.entities.Branch;

public final class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

    /**
     * Kept by reference, not copied, so rows read whatever the caller's list holds at bind time.
     */
    private final List<? extends Branch> branches;
    private final Function1<? super Branch, Unit> onClick;

    public BranchAdapter(List<? extends Branch> list, Function1<? super Branch, Unit> onClick) {
        this.branches = list;
        this.onClick = onClick;
    }
    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReasonItemBinding binding = ReasonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BranchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {
        Branch branch = branches.get(position);
        ReasonItemBinding binding = holder.getBinding();

        binding.nameText.setText(branch.getBranchName());
        // Set again on every bind because holders are reused, so a recycled row reports the branch
        // it now shows.
        binding.getRoot().setOnClickListener(v -> onClick.invoke(branch));
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    /**
     * Keeps the inflated binding so each bind reaches the row's views directly.
     */
    public static final class BranchViewHolder extends RecyclerView.ViewHolder {

        private final ReasonItemBinding binding;

        public BranchViewHolder(@NonNull ReasonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ReasonItemBinding getBinding() {
            return binding;
        }
    }
}
