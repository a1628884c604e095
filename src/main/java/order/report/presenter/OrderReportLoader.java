package order.report.presenter;

import android.app.Activity;

import request.RequestHandle;

/**
 * Entry point the screen calls to fetch the order report of one branch that matches the search
 * text.
 */
public interface OrderReportLoader {

    /**
     * Hàm gọi xuống api để lấy dữ liệu
     * */
    void loadOrderReport(RequestHandle handle, String keyword, String branchId, Activity activity);

}
