/*
 * Loads a branch's online orders off the main thread and pushes them to an OrderOnlineView. load
 * picks the unconfirmed or confirmed path, and the confirmed path first turns a DateFilter into a
 * start and end range. Both paths switch the view's loading flag on and call cancel on one shared
 * RequestHandle. They then give TaskRunner a TaskCallback: its doInBackground fills the orders
 * field, and its onPostExecute passes that field to showOrders. dispose is the only place that
 * calls dispose on the handle.
 */
package orderonline2;

import android.app.Activity;

import model.ConfirmStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import request.RequestHandle;
import app.task.TaskCallback;
import app.task.TaskRunner;
import model.DateFilter;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.GetListOrderOnlineHasConfirmParam;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnline;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class OrderOnlinePresenter implements OrderOnlineLoader {
    private OrderOnlineView view;
    /**
     * Shared by every task this presenter starts; it holds the last list a service call returned,
     * which may be null.
     */
    private List<OrderOnline> orders;
    /**
     * May be null from the constructor; either load path creates it on first use and then reuses
     * it for every later request.
     */
    private RequestHandle loader;
    private CommonService commonService;

    public OrderOnlinePresenter(OrderOnlineView view, CommonService commonService, RequestHandle loader) {
        this.view = view;
        this.commonService = commonService;
        this.loader = loader;
    }

    @Override
    public void load(ConfirmStatus confirmStatus, DateFilter dateFilter, Date fromDate, String branchId, Activity activity) {
        // Only UNCONFIRM takes the unconfirmed path; any other value, including null, goes to the
        // date-filtered confirmed path.
        if (confirmStatus == ConfirmStatus.UNCONFIRM) {
            loadUnconfirmedOrders(branchId, activity);
        } else {
            loadConfirmedOrders(branchId, dateFilter, fromDate, activity);
        }
    }

    @Override
    public void dispose() {
        // Needed because the constructor accepts null and a handle exists only after the first
        // load.
        if (loader != null) {
            loader.dispose();
        }
    }

    private void showOrders(List<OrderOnline> orders) {
        try {
            // A null result is replaced with an empty list so the view never receives null; this
            // reassigns the parameter only, and the field stays null.
            if (orders == null) {
                orders = new ArrayList<>();
            }
            view.showConfirmedOrders(orders, true);
            view.showUnconfirmedOrders(orders, false);
            view.setLoading(false);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void loadConfirmedOrders(String branchId, model.DateFilter dateFilter, Date fromDate, Activity activity) {
        try {
            view.setLoading(true);
            // Holds the current time; the YESTERDAY and LAST_7_DAYS branches shift it before
            // reading it.
            Calendar calendar = Calendar.getInstance();

            Date startDate;
            Date endDate;
            if (dateFilter == model.DateFilter.TODAY) {
                startDate = CommonUtils.getStartOfDay(calendar.getTime());
                endDate = CommonUtils.getEndOfDay(calendar.getTime());

            } else if (dateFilter == model.DateFilter.YESTERDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                startDate = CommonUtils.getStartOfDay(calendar.getTime());
                endDate = CommonUtils.getEndOfDay(calendar.getTime());

            } else if (dateFilter == model.DateFilter.LAST_7_DAYS) {
                // endDate is read before the shift, so the range runs from the start of the day
                // seven days back to the end of today; called on the 10th, it covers the start of
                // the 3rd to the end of the 10th.
                endDate = CommonUtils.getEndOfDay(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                startDate = CommonUtils.getStartOfDay(calendar.getTime());

            } else {
                // Any other filter, including null, treats fromDate as a single whole day.
                startDate = CommonUtils.getStartOfDay(fromDate);
                endDate = CommonUtils.getEndOfDay(fromDate);
            }


            final GetListOrderOnlineHasConfirmParam param = new GetListOrderOnlineHasConfirmParam();
            // Both bounds are sent to the service as text in this pattern, not as Date objects.
            param.setFromDate(CommonUtils.formatDateWithPattern(startDate, "yyyy-MM-dd HH:mm:ss"));
            param.setToDate(CommonUtils.formatDateWithPattern(endDate, "yyyy-MM-dd HH:mm:ss"));
            param.setBranchID(branchId);

            if (loader == null) {
                loader = new RequestHandle();
            }
            // cancel is called on the shared handle before every new run, and that same handle is
            // then passed to TaskRunner.
            loader.cancel();
            TaskRunner.execute(loader, new TaskCallback() {
                @Override
                public void onPostExecute() {
                    view.setLoading(false);
                    showOrders(orders);
                }

                @Override
                public void doInBackground() {
                    // Writes the shared orders field; onPostExecute reads it back, so the task that
                    // finishes last decides what is shown.
                    orders = commonService.getListOrderOnlineConfirmed(param,
                            branchId,
                            activity);
                }
            });

        } catch (Exception e) {
            // Turning loading off here keeps the view from staying in the loading state when the
            // request cannot be built; no orders are shown.
            CommonUtils.logException(e);
            view.setLoading(false);
        }
    }

    private void loadUnconfirmedOrders(String branchId, Activity activity) {
        try {
            view.setLoading(true);
            if (loader == null) {
                loader = new RequestHandle();
            }
            loader.cancel();
            TaskRunner.execute(loader, new TaskCallback() {
                @Override
                public void onPostExecute() {
                    view.setLoading(false);
                    showOrders(orders);
                }

                @Override
                public void doInBackground() {
                    // This request takes only the branch and no date bounds.
                    orders = commonService.getListOrderOnlineUnConfirm(branchId, activity);
                }
            });

        } catch (Exception e) {
            CommonUtils.logException(e);
            view.setLoading(false);
        }
    }
}
