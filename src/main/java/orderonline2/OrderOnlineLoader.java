package orderonline2;

import android.app.Activity;

import model.ConfirmStatus;

import java.util.Date;

/**
 * Contract của lớp tải danh sách đơn hàng online
 */
public interface OrderOnlineLoader {
    /**
     * Loads orders for one branch; fromDate is read only when no preset date filter applies.
     */
    void load(ConfirmStatus confirmStatus,
              model.DateFilter dateFilter,
              Date fromDate,
              String branchId,
              Activity activity);

    /**
     * Releases whatever in-flight load the implementation holds.
     */
    void dispose();
}
