/*
 * Fetches one online order's detail on a background task and hands it to the view. The request
 * handle is created on the first load and cleared before each new load; dispose cancels it. The
 * background step writes the shared response field, and the completion step reads it, zeroes
 * prices on certain child lines, then shows either the detail or an empty state.
 */
package orderonline;

import request.RequestHandle;
import android.app.Activity;
import android.text.TextUtils;

import java.util.List;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.common.InventoryItemType;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.orderonline.GetOrderOnlineDetailResponse;
import vn.com.cyretro.cukcukmanager.entities.orderonline.OrderOnlineDetail;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class OrderOnlineDetailPresenterImpl implements OrderOnlineDetailPresenter {
    private final CommonService commonService;
    private RequestHandle disposables;
    private final OrderOnlineDetailView view;
    private GetOrderOnlineDetailResponse response;

    public OrderOnlineDetailPresenterImpl(OrderOnlineDetailView view, CommonService commonService) {
        this.view = view;
        this.commonService = commonService;
    }

    /**
     * Returns the type of the first line whose ID matches, or 0 when the list is null, empty or
     * has no match.
     */
    private int findItemType(String orderOnlineDetailID, List<OrderOnlineDetail> listDetail) {
        int itemType = 0;
        if (listDetail != null && !listDetail.isEmpty()) {
            for (OrderOnlineDetail item : listDetail) {
                if (TextUtils.equals(orderOnlineDetailID, item.getOrderOnlineDetailID())) {
                    itemType = item.getItemType();
                    break;
                }
            }
        }
        return itemType;
    }

    private void zeroChildPrices(GetOrderOnlineDetailResponse res) {
        List<OrderOnlineDetail> listDetail;
        try {
            listDetail = res.getListOrderOnlineDetail();
            if (listDetail != null && !listDetail.isEmpty()) {
                for (OrderOnlineDetail item : listDetail) {
                    // Lines with no parentID are top-level and keep their price.
                    if (!TextUtils.isEmpty(item.getParentID())) {
                        // A child line is zeroed if its own type is COMBO or its parent's type is
                        // DISH_BY_MATERIAL; for example, a line with parentID P, where P's line
                        // has DISH_BY_MATERIAL type, gets price 0.0. A parent that isn't found
                        // yields type 0.
                        boolean shouldZeroPrice = (item.getItemType() == InventoryItemType.COMBO.getType()) || (findItemType(item.getParentID(), listDetail) == InventoryItemType.DISH_BY_MATERIAL.getType());
                        if (shouldZeroPrice) {
                            item.setPrice(0.0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadOrderDetail(String orderID, String branchID, Activity activity) {
        try {
            view.setLoading(true);
            // Created once and reused; clear drops earlier work before the new task is queued.
            if (disposables == null) {
                disposables = new RequestHandle();
            }
            disposables.clear();
            TaskCallback callback = new TaskCallback() {
                @Override
                public void onPostExecute() {
                    view.setLoading(false);
                    // Prices are changed in the response object itself, just before display.
                    if (response != null) {
                        zeroChildPrices(response);
                        view.showOrderDetail(response);
                    } else {
                        view.showNoData();
                    }
                }

                @Override
                public void doInBackground() {
                    response = commonService.getOrderOnlineDetail(orderID, branchID);
                }
            };
            TaskRunner.execute(disposables, callback);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
