/*
 * Retry action for the error item that ReportLoadCallback shows after a failed load: it drops the
 * list's pooled views and loads the same branch again from the network.
 */
package app.overview;

import android.view.View;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

class RetryClickListener implements android.view.View.OnClickListener {
    final ReportLoadCallback callback;

    RetryClickListener(ReportLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            callback.overview.recyclerView.getRecycledViewPool().clear();
            callback.overview.loadReportForBranch(callback.branchId);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
