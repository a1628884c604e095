/*
 * Loads cancelled orders or cancelled order items for a view. Each load checks its parameter and
 * shows the loading state. It then runs the service call as a background task registered on one
 * shared RequestHandle and hands the result to the view in the task's post-execute step. Results
 * are kept in fields that the background step writes and the post-execute step reads. Item lists
 * are reordered so that each parent line, newest cancellation first, is followed by its child
 * lines.
 */
package cancelledorder;

import android.text.TextUtils;

import request.RequestHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.task.TaskCallback;
import app.task.TaskRunner;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrder;
import vn.com.cyretro.cukcukmanager.entities.CancelledOrderItem;
import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderItemListParam;
import vn.com.cyretro.cukcukmanager.entities.GetCancelledOrderListParam;
import vn.com.cyretro.cukcukmanager.service.CommonService;

public class CancelledOrderPresenter implements CancelledOrderPresenterContract {
    private CancelledOrderView view;

    /**
     * Shared by both loaders; dispose releases it.
     */
    private RequestHandle disposables;

    /**
     * Last results from the service, replaced on each load. Null means the service returned no
     * list.
     */
    private List<CancelledOrder> cancelledOrders;
    private List<CancelledOrderItem> cancelledOrderItems;

    public CancelledOrderPresenter(CancelledOrderView view) {
        this.view = view;
        this.disposables = new RequestHandle();
    }

    /**
     * So sánh theo thời gian hủy món ăn (mới nhất trước)
     *
     * @param first object 1
     * @param second object 2
     * @return kết quả so sánh
     */
    private static int compareByCancelDate(CancelledOrderItem first, CancelledOrderItem second) {
        // Arguments are swapped so later dates sort first. A null cancel date throws, and the
        // caller's catch logs it.
        return second.getCancelDate().compareTo(first.getCancelDate());
    }

    /**
     * Nhóm item con cùng với item cha
     *
     * @param data list item
     */
    private void sortAndGroupItems(List<CancelledOrderItem> data) {
        // Null or empty input leaves the stored list as it is.
        if (data == null || data.isEmpty())
            return;

        ArrayList<CancelledOrderItem> results = new ArrayList<>();
        // lay cac item cha (khong co parentID)
        for (int i = 0; i < data.size(); i++) {
            // Only lines with no parent ID become top-level entries. Children whose parent is
            // absent never reach the results, so they are dropped.
            if (TextUtils.isEmpty(data.get(i).getParentID()))
                results.add(data.get(i));
        }
        // sap xep cai nao moi het truoc
        Collections.sort(results, (first, second) -> compareByCancelDate(first, second));

        // nhóm item con thành list
        for (int i = 0; i < results.size(); i++) {
            CancelledOrderItem master = results.get(i);
            // Children inserted into results have a parent ID, so this check skips them as the
            // loop walks over the growing list.
            if (TextUtils.isEmpty(master.getParentID())) {
                ArrayList<CancelledOrderItem> detailItems = new ArrayList<>();
                // Walking backward lets matches be removed without shifting indexes not yet
                // visited. Inserting each later match at the front keeps children in input order,
                // so children found at positions 1 and 3 end up as [1, 3].
                for (int j = data.size() - 1; j >= 0; j--) {
                    if (TextUtils.equals(master.getOrderDetailID(), data.get(j).getParentID())) {
                        if (detailItems.isEmpty())
                            detailItems.add(data.get(j));
                        else
                            detailItems.add(0, data.get(j));
                        data.remove(j);
                    }
                }
                if (!detailItems.isEmpty()) {
                    // Children go right after their parent, so the sorted list [P2, P1] with C1 a
                    // child of P1 becomes [P2, P1, C1].
                    results.addAll(i + 1, detailItems);
                }
            }
        }

        // When called from onPostExecute, data is this same list, so results are copied back into
        // it instead of replacing the reference.
        this.cancelledOrderItems.clear();
        this.cancelledOrderItems.addAll(results);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void loadCancelledOrderItems(GetCancelledOrderItemListParam param) {
        try {
            // A null parameter shows the empty state with false and starts no task.
            if (param == null) {
                view.showEmptyState(false);
                return;
            }

            // The handle is shared with loadCancelledOrders and is reset here before the new task
            // is registered on it.
            disposables.clear();

            view.showLoading(true);

            TaskRunner.execute(disposables, new TaskCallback() {
                @Override
                public void doInBackground() {
                    CommonService commonService = new CommonService();
                    // The field is replaced on the background thread, and onPostExecute reads and
                    // regroups it in place.
                    cancelledOrderItems = commonService.getCancelledOrderItemList(param);
                }

                @Override
                public void onPostExecute() {
                    try {
                        // A null result shows the empty state with false, while an empty list is
                        // passed to the view as it is.
                        if (cancelledOrderItems != null) {
                            sortAndGroupItems(cancelledOrderItems);
                            view.showCancelledOrderItems(cancelledOrderItems);
                        } else
                            view.showEmptyState(false);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void loadCancelledOrders(GetCancelledOrderListParam param) {
        try {
            if (param == null) {
                view.showEmptyState(false);
                return;
            }

            disposables.clear();

            view.showLoading(true);

            TaskRunner.execute(disposables, new TaskCallback() {
                @Override
                public void doInBackground() {
                    CommonService commonService = new CommonService();
                    cancelledOrders = commonService.getCancelledOrderList(param);
                }

                @Override
                public void onPostExecute() {
                    try {
                        if (cancelledOrders != null) {
                            // true marks a successful but empty result; a null result or a null
                            // parameter uses false instead.
                            if (cancelledOrders.isEmpty())
                                view.showEmptyState(true);
                            else {
                                view.showCancelledOrders(cancelledOrders);
                                // Loading is hidden here only after orders have been shown.
                                view.showLoading(false);
                            }
                        } else
                            view.showEmptyState(false);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
