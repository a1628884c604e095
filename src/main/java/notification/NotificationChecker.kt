/*
 * Fetches an app's latest notification over HTTP on a background thread and shows it in a
 * NotificationDialog when it is active and not yet shown. check passes
 * ShowNotificationCallback.onResult to fetch, which runs fetchLatest on a new Thread. The callback
 * filters the result and posts the dialog to the UI thread. shownIds lives in the companion object
 * and is shared by every call, so an id already marked shown is skipped later.
 */
package notification

import androidx.fragment.app.FragmentActivity
import util.StringUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class NotificationChecker {
    companion object {
        private val shownIds = HashMap<String, Boolean>()

        fun check(activity: FragmentActivity?, appId: String, isTest: Boolean) {
            NotificationChecker.fetch(appId, isTest, ShowNotificationCallback(activity)::onResult)
        }

        fun fetch(appId: String, isTest: Boolean, completion: (NotificationResult?) -> Unit) {
            // completion is invoked on this background thread, not on the UI thread.
            Thread { NotificationChecker.fetchLatest(isTest, appId, completion) }.start()
        }

        private fun fetchLatest(isTest: Boolean, appId: String, completion: (NotificationResult?) -> Unit) {
            val baseUrl = if (isTest)
                "https://testnotify.vendor.example"
            else
                "https://notify.vendor.example"
            try {
                val url =
                    URL("$baseUrl/integration/Notifications/lastest/${appId}");

                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                // appId serves both as the path segment and as the API key header.
                conn.setRequestProperty("x-api-key", appId)
                conn.setRequestProperty("Accept", "application/json")

                conn.connect()
                val inp = BufferedReader(InputStreamReader(conn.inputStream))
                val result = StringBuilder()
                var line: String?
                while (inp.readLine().also { line = it } != null) {
                    result.append(StringUtils.normalize(line))
                }

                inp.close()

                val json = result.toString()
                completion(NotificationResult(json = json))
            } catch (ex: Exception) {
                // Any failure, including the IOException HttpURLConnection raises on error status
                // codes, reaches the caller as a null result.
                completion(null)
                ex.printStackTrace()
            }
        }

        private fun showDialog(result: NotificationResult, activity: FragmentActivity) {
            NotificationDialog.newInstance(result.title, result.content).show(activity.supportFragmentManager,null)
        }

        fun showOnUiThread(activity: FragmentActivity?, result: NotificationResult?) {
            if(activity == null || result == null) return
            // Dialogs must be shown from the UI thread, while results arrive on the fetch thread.
            activity.runOnUiThread {
                NotificationChecker.showDialog(result, activity)
            }
        }

        private class ShowNotificationCallback(val activity: FragmentActivity?) {

            fun onResult(result: NotificationResult?) {
                if(activity == null) return
                if(result == null) return
                // Only results with status 1 are shown; the id is recorded before the dialog is
                // posted.
                if(result.status == 1){
                    if(shownIds[result.notificationID] != true) {
                        shownIds[result.notificationID!!] = true
                        showOnUiThread(activity, result);
                    }
                }

            }
        }
    }
}
