/*
 * Lists branch licences, one row per LicenseBranchInfo from the list given to the constructor. A
 * tap on a row passes that row's object to the onClick function. The list is kept by reference, so
 * the count and the rows follow changes the caller makes to it.
 */
package packageservice;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.LicenseItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.entities.license.LicenseBranchInfo;

/**
 * One row per branch licence of the service-package screen: branch, package, start and end, days
 * left; a tap gives the licence to the callback.
 */
public final class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {
    private final ArrayList<LicenseBranchInfo> items;
    /**
     * Typed as a Kotlin function taking Object: the licence arrives untyped, so the callback must
     * cast it, and the Unit result is ignored.
     */
    private final Function1<Object, Unit> onClick;

    public BranchAdapter(ArrayList<LicenseBranchInfo> items, Function1<Object, Unit> onClick) {
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LicenseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LicenseBranchInfo info = items.get(position);
        LicenseItemBinding binding = holder.binding;
        binding.branchNameText.setText(info.getBranchName());
        binding.licenseNameText.setText(info.getDisplayProductPackCode());
        binding.startText.setText(info.getDateTimeStart());
        binding.endText.setText(info.getDateTimeEnd());
        binding.lastBuyText.setText(info.getDateTimeRequire());
        // Zero or more remaining days shows the day count, and a negative value shows the expired
        // label. For example, 0 still reads as days left, while -1 reads as expired.
        binding.statusText.setText(info.getRemainDay() >= 0
                ? binding.statusText.getContext().getString(R.string.package_service_days_left, info.getRemainDay())
                : binding.statusText.getContext().getString(R.string.package_service_filter_expired));
        // The listener is set on every bind because holders are reused. Capturing info ties each
        // tap to the row's current item.
        holder.itemView.setOnClickListener(v -> onClick.invoke(info));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view binding gives direct access to the row's views, with no lookup on each bind.
         */
        final LicenseItemBinding binding;

        ViewHolder(LicenseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
