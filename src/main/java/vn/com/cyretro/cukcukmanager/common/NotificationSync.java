/*
 * Pulls notifications from the server in the background, parses them into NotificationEntity
 * objects and merges them by ID into a JSON list kept in preferences. The time of each successful
 * pull is saved and sent with the next request. pullNotifications drives the flow: fetch, check
 * the Success flag, save the pull time, parse, show the last force-read item through
 * showNotificationDetail, then mergeNotifications. getCachedNotifications, mergeNotifications and
 * markAsRead all read and rewrite the same "LIST_NOTIFICATION_CUKCUK" preference. The static
 * sendTask allows only one detail fetch at a time.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import app.holder.BillChangedEvent;
import app.task.TaskCallback;
import app.task.TaskRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import vn.com.cyretro.cukcukmanager.service.CommonService;
import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.enums.ENotificationType;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;

public class NotificationSync
{

    /**
     * The result field holds a JSON string rather than an object, so it is parsed a second time
     * before reading Data. A missing key throws JSONException back to the caller.
     */
    private static String parseNotificationContent(JSONObject response) throws JSONException
    {
        String resultJson = response.getString("GetNotificationContenDetailResult");
        JSONObject jsonObject = new JSONObject(resultJson);
        return jsonObject.getString("Data");
    }

    /**
     * Falls back to "[]" when nothing is saved, so the first call returns an empty list. If
     * parsing fails, the error is logged and a fresh empty list is returned.
     */
    public static List<NotificationEntity> getCachedNotifications()
    {
        try
        {
            PreferenceHelper pref = PreferenceHelper.getInstance();
            Gson gson = GsonUtils.createGson();
            String defaultValue = "[]";
            String jsonNotification = pref.getStringWithDefault("LIST_NOTIFICATION_CUKCUK", defaultValue);
            TypeToken<ArrayList<NotificationEntity>> type = new TypeToken<ArrayList<NotificationEntity>>()
            {
            };
            return gson.fromJson(jsonNotification, type.getType());
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Uses the same nested layout as the detail response. The Data field is itself a JSON array in
     * string form.
     */
    private static List<NotificationEntity> parseNotificationList(JSONObject jsonObject)
    {
        List<NotificationEntity> newNotifications = new ArrayList<>();
        try
        {
            String resultJson = jsonObject.getString("GetListNotificationResult");
            JSONObject jsonObjectDataList = new JSONObject(resultJson);
            if (jsonObjectDataList.has("Data"))
            {
                String dataJson = jsonObjectDataList.getString("Data");
                // An empty or missing Data value gives an empty list, and then mergeNotifications
                // changes nothing.
                if (MISAISMACCommon.isNullOrEmpty(dataJson)) return newNotifications;
                JSONTokener tokener = new JSONTokener(dataJson);
                JSONArray data = new JSONArray(tokener);
                if (data.length() > 0)
                {
                    // If an element fails to parse, the catch below logs it and the items built so
                    // far are still returned, so parsing can yield a partial list.
                    for (int i = 0; i < data.length(); i++)
                    {
                        NotificationEntity notificationData = new NotificationEntity();
                        JSONObject jsDataDetail = data.getJSONObject(i);
                        // The opt getters supply 0, empty string or false for missing fields, so
                        // an entry without NotificationID gets ID 0 and is merged under that ID.
                        notificationData.setNotificationID(jsDataDetail.optInt("NotificationID"));
                        notificationData.setTitle(jsDataDetail.optString("Title"));
                        notificationData.setSubContent(jsDataDetail.optString("SubContent"));
                        notificationData.setDetailUri(jsDataDetail.optString("DetailUri"));
                        notificationData.setCreateDate(jsDataDetail.optString("CreatedDate"));
                        notificationData.setForceRead(jsDataDetail.optBoolean("IsForceRead"));
                        // Detail content starts empty and the read flag starts false. Every parsed
                        // item is tagged with the same fixed notification type value.
                        notificationData.setContentDetail("");
                        notificationData.setRead(false);
                        notificationData.setType(ENotificationType.CUKCUK.getValue());
                        newNotifications.add(notificationData);
                    }
                }
            }
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
        return newNotifications;
    }

    /**
     * Returns null when no pull has been saved or the saved text cannot be parsed. The null is
     * passed straight to the service call.
     */
    private static Date getLastPullDate()
    {
        try
        {
            // Uses the same key and pattern that saveLastPullDate writes, so the two round-trip.
            String dateString = PreferenceHelper.getInstance().getStringWithDefault("LASTPULL_DATE_CUKCUK", "");
            if (!MISAISMACCommon.isNullOrEmpty(dateString))
            {
                String format = "yyyy-MM-dd'T'HH:mm:ss";
                return DateUtils.parseCalendar(dateString, format).getTime();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the fetch and the merge in TaskRunner's background callback. Any error there is logged,
     * so a failed pull leaves the cache and the pull time unchanged.
     */
    public static void pullNotifications()
    {
        try
        {
            TaskRunner.execute(null, new TaskCallback()
            {
                @Override
                public void onPostExecute()
                {
                    try
                    {
                        // Posts a BillChangedEvent on the default EventBus after the background
                        // work, so subscribers are notified.
                        EventBus.getDefault().post(new BillChangedEvent());
                    }
                    catch (Exception e)
                    {
                        CommonUtils.logException(e);
                    }
                }
                @Override
                public void doInBackground()
                {
                    try
                    {
                        PreferenceHelper appSettings = PreferenceHelper.getInstance();
                        // The company code defaults to null when it was never saved, and is sent
                        // that way.
                        String companyCode = appSettings.getStringWithDefault("CompanyCode", null);
                        String employeeId = CommonUtils.identity(UserSession.getEmployeeId());

                        CommonService commonService = new CommonService();
                        Date lastPullDate = getLastPullDate();
                        // Lấy danh sách thông báo từ server.
                        String resultNotification = commonService.getNotificationsFromCukCuk(lastPullDate, companyCode, employeeId);
                        JSONObject responseObject = new JSONObject(resultNotification);
                        // Success is checked only when the wrapper key exists. A false value
                        // returns before the pull time is saved, so the next pull reuses the older
                        // date.
                        if (responseObject.has("GetListNotificationResult"))
                        {
                            String resultJson = responseObject.getString("GetListNotificationResult");
                            JSONObject jsonObjectDataList = new JSONObject(resultJson);

                            boolean isSuccess = jsonObjectDataList.getBoolean("Success");
                            if (isSuccess == false)
                            {
                                return;
                            }
                        }
                        // Cập nhật [lastPullDate].
                        Date currentDate = new Date();
                        saveLastPullDate(currentDate);
                        List<NotificationEntity> newNotifications = parseNotificationList(responseObject);
                        // The loop keeps overwriting the variable, so only the last force-read
                        // item is chosen. For example, if items 2 and 5 are forced, only 5 is
                        // shown.
                        NotificationEntity markAsReadNotification = null;
                        for (NotificationEntity notification : newNotifications)
                        {
                            if (notification.isForceRead())
                            {
                                markAsReadNotification = notification;
                            }
                        }
                        if (markAsReadNotification != null)
                        {
                            // The read flag is set before merging, so a newly added item is stored
                            // as already read. showNotificationDetail checks the cache, which does
                            // not yet hold a new item, so its popup still proceeds.
                            markAsReadNotification.setRead(true);
                            showNotificationDetail(markAsReadNotification.getNotificationID(), markAsReadNotification.getTitle());
                        }
                        mergeNotifications(newNotifications);
                    }
                    catch (Exception e)
                    {
                        CommonUtils.logException(e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }


    /**
     * Existing cached entries win on a matching ID. Only unseen IDs are appended, in the order
     * received. For example, cache IDs 1,2 plus new IDs 2,3 give 1,2,3, with the cached 2 kept.
     * The whole list is then written back.
     */
    public static void mergeNotifications(List<NotificationEntity> newNotifications)
    {
        try
        {
            // A null list returns without writing, so the stored cache stays as it was.
            if (newNotifications == null) return;
            List<NotificationEntity> cachedNotifications = getCachedNotifications();
            if (cachedNotifications != null)
            {
                // Lặp lần lượt. Merge theo NotificationID.
                for (NotificationEntity currentItem : newNotifications)
                {
                    boolean isAdded = false;
                    for (NotificationEntity cachedItem : cachedNotifications)
                    {
                        if (cachedItem.getNotificationID() == currentItem.getNotificationID())
                        {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded)
                    {
                        currentItem.setType(ENotificationType.CUKCUK.getValue());
                        cachedNotifications.add(currentItem);
                    }
                }
                // Points the variable at the combined list, so the write below saves cached and
                // new entries together.
                newNotifications = cachedNotifications;
            }
            else
            {
                for (NotificationEntity item : newNotifications)
                {
                    item.setType(ENotificationType.CUKCUK.getValue());
                }
            }

            PreferenceHelper pref = PreferenceHelper.getInstance();
            Gson gson = GsonUtils.createGson();
            // Overwrites the whole stored list; nothing is appended to the existing preference
            // value.
            String jsonNotification = gson.toJson(newNotifications);
            pref.putString("LIST_NOTIFICATION_CUKCUK", jsonNotification);
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    /**
     * Uses the same pattern that getLastPullDate parses. Format or save errors are only printed,
     * and the previous pull time stays in place.
     */
    private static void saveLastPullDate(Date utcTime)
    {
        try
        {
            String format = "yyyy-MM-dd'T'HH:mm:ss";
            String dateString = DateUtils.formatDate(utcTime, format);
            PreferenceHelper.getInstance().putString("LASTPULL_DATE_CUKCUK", dateString);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the most recent detail-fetch task. Each call to showNotificationDetail cancels the
     * previous task before starting a new one.
     */
    private static AsyncTask<Void, Void, String> sendTask;

    @SuppressLint("StaticFieldLeak")
    public static void showNotificationDetail(int notificationId, String title)
    {
        try
        {
            // Returns early if a cached entry with this ID is already marked read. An ID that is
            // not in the cache goes on to the fetch.
            List<NotificationEntity> cachedNotifications = getCachedNotifications();
            if (cachedNotifications != null)
            {
                for (NotificationEntity notification : cachedNotifications)
                {
                    if (notification.getNotificationID() == notificationId)
                    {
                        if (notification.isRead())
                        {
                            return;
                        }
                    }
                }
            }

            if (sendTask != null)
            {
                // cancel(true) also asks for the running thread to be interrupted, so at most the
                // most recent request shows its popup.
                sendTask.cancel(true);
            }
            sendTask = new AsyncTask<Void, Void, String>()
            {
                @Override
                protected String doInBackground(Void... params)
                {
                    try
                    {
                        PreferenceHelper appSettings = PreferenceHelper.getInstance();
                        String companyCode = appSettings.getStringWithDefault("CompanyCode", null);
                        String employeeId = CommonUtils.identity(UserSession.getEmployeeId());

                        CommonService commonService = new CommonService();
                        // Lấy nội dung chi tiết của thông báo từ server.
                        String resultNotification = commonService.getNotificationDetailFromCukCuk(notificationId, companyCode, employeeId);
                        JSONObject responseObject = new JSONObject(resultNotification);
                        // Returns the Data string of the detail response. A parse or network
                        // failure falls through to null.
                        return parseNotificationContent(responseObject);
                    }
                    catch (Exception e)
                    {
                        CommonUtils.logException(e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    try
                    {
                        // A null or empty result shows nothing, so a failed fetch ends without a
                        // popup.
                        if (!TextUtils.isEmpty(result))
                        {
                            ISMAC.showPopupFullScreen(title, result);
                        }
                    }
                    catch (Exception e)
                    {
                        CommonUtils.logException(e);
                    }
                }
            };
            sendTask.execute();
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }

    /**
     * Marks every cached entry with this ID as read and writes the list back. An unknown ID leaves
     * the data unchanged but still rewrites the stored list.
     */
    public static void markAsRead(int notificationID)
    {
        try
        {
            List<NotificationEntity> cachedNotifications = getCachedNotifications();
            for (NotificationEntity notification : cachedNotifications)
            {
                if (notification.getNotificationID() == notificationID)
                {
                    notification.setRead(true);
                }
            }

            PreferenceHelper pref = PreferenceHelper.getInstance();
            Gson gson = GsonUtils.createGson();
            String jsonNotification = gson.toJson(cachedNotifications);
            pref.putString("LIST_NOTIFICATION_CUKCUK", jsonNotification);
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }
    }
}
