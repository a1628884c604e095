/*
 * Runs on the `Timer` thread when the search debounce expires and moves the work to the UI thread.
 * There it filters the adapter with the current search text and the stored unit, category and type
 * IDs.
 */
package vn.com.cyretro.cukcukmanager.ui.report.processreturn;

import java.util.TimerTask;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

class SearchTimerTask extends TimerTask {
    final ProcessReturnItemFragment fragment;

    SearchTimerTask(ProcessReturnItemFragment fragment) {
        this.fragment = fragment;
    }

    private void performSearch() {
        try {
            String searchTerm = fragment.edtSearch.getText().trim();
            fragment.adapter.getItemFilter().filter(searchTerm, fragment.report.getUnitIDSelectedOriginal(), fragment.report.getItemCategoryIDSelectedOriginal(), fragment.report.getInventoryItemTypeSimpleSelectedOriginal());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void run() {
        try {
            // If the fragment is detached, `getActivity()` returns null; the exception is caught
            // and logged, and no search runs.
            fragment.getActivity().runOnUiThread(() -> performSearch());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
