/*
 * Declares the two loads a screen can start: the in-stock report, and a branch's stock and
 * category lists.
 */
package stockreport;

import android.app.Activity;

import request.RequestHandle;

import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;

public interface InStockPresenter {
    void loadInStockReport(RequestHandle requestHandle, Activity activity, ReportInstockParams inventoryReportParams, boolean showLoading);
    void loadStockAndCategory(Activity activity, String branchId);
}
