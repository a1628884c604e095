package app.licensing;

import com.google.gson.Gson;

import io.reactivex.Observable;

import app.enums.BookingStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.builder.CompareToBuilder;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.UserSession;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationParam;
import vn.com.cyretro.cukcukmanager.entities.GetListNotificationResponse;
import vn.com.cyretro.cukcukmanager.entities.NotificationData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBack;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmFeedBackResponse;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.RequestConfirmNotificationData;
import vn.com.cyretro.cukcukmanager.entities.requestconfirm.SortableItem;
import vn.com.cyretro.cukcukmanager.enums.MessageType;
import vn.com.cyretro.cukcukmanager.service.CommonService;

/**
 * Manager class dùng chung cho Request Confirm
 */
public class RequestConfirmManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile RequestConfirmManager instance;
    private final Gson gson = new Gson();
    private final CommonService commonService = new CommonService();
    // parse data in Request
    private RequestConfirmNotificationData parseRequestConfirmData(NotificationData notification) {
        if (notification == null) {
            return null;
        }

        try {
            // A malformed payload is logged and yields null, and the caller then skips the
            // notification.
            return gson.fromJson(notification.getData(), RequestConfirmNotificationData.class);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
            return null;
        }
    }

    public static RequestConfirmManager getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RequestConfirmManager.class) {
                if (instance == null) {
                    instance = new RequestConfirmManager();
                }
            }
        }
        return instance;
    }

    private RequestConfirmManager() {
    }

    /**
     * Lấy danh sách notification từ server
     *
     * @param page        Số trang
     * @param lastGetDate Ngày lấy lần cuối
     * @return GetListNotificationResponse
     */
    private GetListNotificationResponse fetchNotificationPage(int page, String lastGetDate) {
        GetListNotificationParam param = new GetListNotificationParam();
        // The page size is fixed at 20, so callers page by page number only.
        param.setPageSize(20);
        param.setPage(page);
        param.setLastGetDate(lastGetDate);
        param.setUserid(UserSession.getEmployeeId());
        param.setNotificationType(GetListNotificationParam.NotificationType.CONFIRM_REQUEST);

        return commonService.getListNotification5Food(param);
    }

    /**
     * Gửi feedback về request đến server
     *
     * @param notificationData Dữ liệu notification
     * @param status           Trạng thái confirm
     * @return Response hoặc null nếu lỗi
     */
    private RequestConfirmFeedBackResponse sendConfirmFeedback(RequestConfirmNotificationData notificationData, BookingStatus status) {
        // Null data returns null without sending any request.
        if (notificationData == null) {
            return null;
        }

        try {
            RequestConfirmFeedBack request = new RequestConfirmFeedBack();
            request.setRequestConfirmID(notificationData.getRequestConfirmID());
            request.setConfirmStatus(status);
            request.setConfirmTypeValue(notificationData.getConfirmTypeValue());
            request.setBranchID(notificationData.getBranchID());
            // The company code is sent in its non-Unicode form, while the other IDs are copied
            // from the notification as they are.
            request.setCompanyCode(CommonUtils.removeDiacritics(CommonUtils.identity(UserSession.getCompanyCodeCrypt())));
            request.setManagerID(notificationData.getManagerID());

            return commonService.pushFeedBackFromManager(request);
        } catch (Exception e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    /**
     * So sánh item dựa trên sortOrder
     */

    private static int compareSortOrder(SortableItem i1, SortableItem i2) {
        return new CompareToBuilder()
                .append(i1.getSortOrder(), i2.getSortOrder())
                .toComparison();
    }

    /**
     * Xếp sortOrder theo thứ tự phân cấp:
     * - Parent-child: parent trước, children sau
     * - Level 1 (không có parent): xếp top-down theo sortOrder
     * - Level 2 (trong cùng parent): xếp top-down theo sortOrder
     *
     * @param list Danh sách các object cần xếp sortOrder
     */
    public static void sortItemsHierarchically(List<SortableItem> list) {
        try {
            if (CommonUtils.isListEmpty(list)) {
                return;
            }

            // 1. Sắp xếp toàn bộ theo sortOrder top-down
            Collections.sort(list, (x, y) -> compareSortOrder(x, y));

            // 2. Tạo map parent -> children
            HashMap<String, ArrayList<SortableItem>> childrenMap = new HashMap<>();
            for (SortableItem item : list) {
                String parentId = item.getParentID();
                if (!CommonUtils.isNullOrEmpty(parentId)) {
                    ArrayList<SortableItem> children = childrenMap.get(parentId);
                    if (children == null) {
                        children = new ArrayList<>();
                        childrenMap.put(parentId, children);
                    }
                    children.add(item);
                }
            }

            // 3. Xếp theo hierarchy: parent -> children
            var auto_sort_value = 0;
            // Only the sortOrder values change; the list itself stays in the order from step 1.
            // Items whose parentID matches no top-level item's ID are never renumbered and keep
            // their old value.
            for (SortableItem item : list) {
                if (CommonUtils.isNullOrEmpty(item.getParentID())) {
                    // Item cấp 1 → giữ vị trí parent
                    item.setSortOrder(auto_sort_value++);

                    // Chèn children ngay sau parent

                    ArrayList<SortableItem> children = childrenMap.get(item.getID());
                    if (!CommonUtils.isListEmpty(children)) {
                        for (SortableItem child : children) {
                            child.setSortOrder(auto_sort_value++);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception part way through leaves some items renumbered and others not.
            CommonUtils.logException(ex);
        }
    }
    // Helper functions

    /**
     * Xử lý dữ liệu notifications, filter các message request confirm
     * và gắn dữ liệu request confirm vào từng NotificationData
     *
     * @param notifications Danh sách notification
     * @return Danh sách NotificationData đã filter
     */
    public List<NotificationData> filterRequestConfirmNotifications(List<NotificationData> notifications) {
        // Never returns null. On an exception, it returns the items gathered so far.
        List<NotificationData> filteredList = new ArrayList<>();

        try {
            if (CommonUtils.isListEmpty(notifications)) {
                return filteredList;
            }

            for (NotificationData notification : notifications) {
                MessageType messageType = MessageType.getType(notification.getNotificationType());
                if (messageType != MessageType.RequestConfirm) {
                    continue;
                }

                RequestConfirmNotificationData confirmData = parseRequestConfirmData(notification);
                // Notifications with unparsable data or no confirm type are dropped. Kept ones are
                // changed in place by attaching the parsed data.
                if (confirmData != null && confirmData.getConfirmType() != null) {
                    notification.setRequestConfirm(confirmData);
                    filteredList.add(notification);
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }

        return filteredList;
    }

    // API methods

    /**
     * Load notification từ server
     *
     * @param page        Số trang
     * @param lastGetDate Ngày lấy lần cuối
     * @return nguồn phát GetListNotificationResponse
     */
    public Observable<GetListNotificationResponse> fetchNotifications(
            final int page,
            final String lastGetDate) {
        return Observable.fromCallable(() -> fetchNotificationPage(page, lastGetDate));
    }

    /**
     * Gửi feedback về request message
     *
     * @param notificationData Dữ liệu notification
     * @param status           Trạng thái confirm
     * @return nguồn phát RequestConfirmFeedBackResponse
     */
    public Observable<RequestConfirmFeedBackResponse> sendFeedbackAsync(
            final RequestConfirmNotificationData notificationData,
            final BookingStatus status) {
        return Observable.fromCallable(() -> sendConfirmFeedback(notificationData, status));
    }
}
