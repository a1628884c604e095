/*
 * Handles the branch spinner. It gives the display text for each branch. When a branch is picked,
 * it selects that row, shows the branch name and stores the branch in the view model cache.
 */
package vn.com.cyretro.cukcukmanager.ui.outward;

import app.binding.ListFragmentBinding;

import app.outward.OutWardViewModel;

import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;

public final class BranchSpinnerCallback implements MISASpinner.SpinnerListener<Branch> {
    final ListFragmentBinding binding;
    final OutWardActivity activity;

    BranchSpinnerCallback(ListFragmentBinding binding, OutWardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public String getItemText(Branch branch) {
        // A null branch, or a branch with a null name, gives an empty string.
        String branchName = branch != null ? branch.getBranchName() : null;
        return branchName != null ? branchName : "";
    }

    @Override
    public void onItemClick(Branch branch, int position) {
        this.binding.branchSpinner.setPositionSelected(position);
        // The branch is read from the view model's list by position, not from the branch argument.
        // That list must therefore stay in the same order as the spinner's items, which are set
        // from it in OutWardActivity.
        this.binding.branchSpinner.setText(this.activity.getViewModel().getListBranch().get(position).getBranchName());
        // Mask 251: only the branch is passed, the other filters take their defaults
        this.activity.getViewModel().updateCache(null, null, this.activity.getViewModel().getListBranch().get(position), null, null, null, null, null);
    }
}
