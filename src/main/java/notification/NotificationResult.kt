package notification

import org.json.JSONObject

/**
 * The latest notice of the vendor's notice service, read from its JSON answer:
 * {"notificationID": "...", "title": "...", "content": "...", "status": 1}. Status 1 means the
 * notice is active and is to be shown.
 */
class NotificationResult(json: String) {
    val notificationID: String?
    val title: String?
    val content: String?
    val status: Int

    init {
        val body = JSONObject(json)
        notificationID = if (body.isNull("notificationID")) null else body.getString("notificationID")
        title = body.optString("title", "")
        content = body.optString("content", "")
        status = body.optInt("status", 0)
    }
}
