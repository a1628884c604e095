package app.report3;

import android.app.Activity;

import h2.a_2;
import vn.com.cyretro.cukcukmanager.entities.ReportInstockParams;

public interface InstockReportLoader {
    /**
     * showProgress controls whether the loading state is shown first.
     */
    public void loadReport(a_2 requestHandle, Activity activity, ReportInstockParams params, boolean showProgress);
}
