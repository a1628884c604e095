/*
 * Handles picks in the branch spinner of MoneyFundActivity: each item shows its branch name. A
 * pick first passes a license check, then updates the spinner, puts the branch into the
 * presenter's filter and reloads both tabs.
 */
package vn.com.cyretro.cukcukmanager.ui.moneyfund;

import app.licensing.LicenseHelper;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.customview.widget.MISASpinner;
import vn.com.cyretro.cukcukmanager.entities.Branch;

class BranchSpinnerListener implements MISASpinner.SpinnerListener<Branch> {
    final MoneyFundActivity activity;

    BranchSpinnerListener(MoneyFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getItemText(Branch branch) {
        return branch.getBranchName();
    }

    @Override
    public void onItemClick(Branch branch, int positionSpn) {
        try {
            // A branch that fails the license check only gets an info dialog; the spinner, the
            // filter and the lists stay as they were.
            if (!LicenseHelper.isGermanBranchLicenseValid(branch)){
                CommonUtils.showInfoDialog(activity,activity.getString(R.string.license_dont_have_feature_warning));
                return;
            }
            activity.spnBranch.setText(branch.getBranchName());
            activity.spnBranch.setPositionSelected(positionSpn);
            activity.presenter.setFilter(null, null, null, branch);


            // Reload both tabs
            activity.cashFragment.loadData();
            activity.bankFragment.loadData();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
