package order.report.presenter;

import android.app.Activity;

import request.RequestHandle;

/**
 * Entry point the screen calls to fetch an order report for one branch and period.
 */
public interface OrderReportLoader {

    /**
     * Hàm gọi xuống api để lấy dữ liệu
     * */
    void loadOrderReport(RequestHandle handle, String branchId, String periodKey, Activity activity);

}
