/*
 * Loads the in-stock report for the given params, and can show a progress indicator first.
 */
package app.report3;

import android.app.Activity;

import request.RequestHandle;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;

public interface InstockReportLoader {
    public void loadReport(RequestHandle requestHandle, Activity activity, ReportInstockParams params, boolean showProgress);
}
