/*
 * Holds stateless UI and data helpers for activities, views, preferences and JSON. Most methods
 * wrap their work in try/catch, pass failures to logException and return a fallback such as null,
 * 0 or an empty string. The status bar helpers build on each other: makeStatusBarTransparent
 * clears the translucent flag through setTranslucentStatus, and applyStatusBarPadding sizes a view
 * with getStatusBarHeight. The only shared state is the enabled flag, which setEnabled writes and
 * isEnabled reads.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.resources.R.string as AppStrings
import app.ui.dialog.CustomProgressDialog
import app.ui.toast.CustomMessage
import app.ui.toast.CustomToast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.text.Normalizer
import java.util.regex.Pattern

object AppUtils {
    /**
     * Starts true and is read or changed only through isEnabled and setEnabled.
     */
    private var enabled = true
    /**
     * Returns the toast after showing it, or null if building or showing it threw.
     */
    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): CustomToast? {
        return try {
            CustomToast(context, message, duration).also { it.show() }

        } catch (ex: Exception) {
            logException(ex)
            null
        }
    }

    fun showCustomToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT): CustomMessage? {
        return try {
            CustomMessage(context, message, duration).also { it.show() }

        } catch (ex: Exception) {
            logException(ex)
            null
        }
    }

    /**
     * activeNetworkInfo is null when there is no active network, so that case and a network that
     * is not connected both show the need_network toast and return false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) return true
        else showToast(context, context.getString(AppStrings.need_network))
        return false
    }

    /**
     * type must describe the full generic list type, because Gson uses it to build the elements. A
     * parse failure is logged and null is returned.
     */
    fun <I> fromJsonList(json: String, type: Type): ArrayList<I>? {
        var list: ArrayList<I>? = null
        try {
            list = GsonBuilder().create().fromJson(json, type) as ArrayList<I>?
        } catch (ex: Exception) {
            logException(ex);
        }
        return list;
    }

    /**
     * Unlike fromJsonList, this has no catch, so Gson parse errors reach the caller.
     */
    fun <T> fromJson(json: String, classT: Class<T>): T {
        return Gson().fromJson(json, classT)
    }


    fun toJson(value: Any): String {
        return Gson().toJson(value)
    }


    /**
     * The re-enable is posted before clickability is turned off, so with the default the view is
     * unclickable for about 300 ms.
     */
    fun disableClickTemporarily(v: View, delayMilli: Long = 300) {
        try {
            v.postDelayed({ enableClickable(v) }, delayMilli)
            v.isClickable = false

        } catch (ex: Exception) {
            logException(ex)
        }
    }

    private fun enableClickable(v: View) {
        v.isClickable = true
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        try {
            // The height is looked up by name in the platform's dimen resources; an id of 0 means
            // it was not found, and the method then returns 0.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (ex: Exception) {
            logException(ex)
        }
        return result
    }

    /**
     * Maps a product code to its display name by exact, case-sensitive match. Any other code
     * returns null.
     */
    fun getProductName(code: String): String? {
        var result: String ?= null
        try {
            when (code) {
                "MEIN" -> result = "Quản lý phát hành hóa đơn"
                "BANK" -> result = "Phần mềm Orbis BANKHUB"
                "SME" -> result = "Orbis SME.NET"
                "MTAX" -> result = "Phần mềm kê khai thuế online"
                "MSHO" -> result = "Phần mềm quản lý cửa hàng"
                "CUK" -> result = "tablepos.example"
                "eSign" -> result = "Dịch vụ chữ ký số điện tử eSign"
                "RemoteSigning" -> result = "eSign Remote Signing"
                "STAB" -> result = "Phần mềm Orbis StartBooks"
                "MeInbot" -> result = "Phân tích hóa đơn đầu vào"
                "AMIS" -> result = "nexa.example"
                "Platform-Document" -> result = "Nexa Ghi chép"
                "Platform-BookingRoom" -> result = "Nexa Phòng họp"
                "Platform-EmployeesProfile" -> result = "Nexa Quan hệ lao động"
                "Platform-Payroll" -> result = "Nexa Tiền Lương"
                "Platform-Task" -> result = "Nexa Công việc"
                "Platform-Newsfeed" -> result = "Nexa Mạng xã hội"
                "Platform-Wesign" -> result = "Nexa WESIGN"
                "Platform-CRM" -> result = "Nexa Bán hàng"
                "Platform-Accounting" -> result = "Nexa Kế toán"
                "Platform-Recruitment" -> result = "Nexa Tuyển dụng"
                "Platform-Timesheet" -> result = "Nexa Chấm Công"
                "Platform-aimkt" -> result = "Nexa aiMarketing"
                "Platform-MISAIVAN" -> result = "Nexa BHXH"
                "Platform-AMS" -> result = "Nexa Tài sản"
                "Platform-EmployeeSelfService" -> result = "Nexa Nhân Viên"
                "Platform-Acabiz" -> result = "Nexa Acabiz"
            }
        } catch (ex: java.lang.Exception) {
            logException(ex)
        }
        return result
    }

    /**
     * Reads the default display's metrics on each call; the value is in pixels.
     */
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Reads the default shared preferences and returns defaultValue when the key is absent. If the
     * stored value is not a string, getString throws and null is returned instead.
     */
    fun getStringPreference(key: String, defaultValue: String? = null, context: Context): String? {
        var response: String? = null
        try {
            val appPrefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            response = appPrefs.getString(key, defaultValue)
        } catch (ex: Exception) {
            logException(ex);
        }
        return response
    }

    fun logException(e: Exception) {
        try {
            // The message is logged only when non-null, because Log.e is not given a null message
            // here; the inner catch keeps logging itself from throwing.
            e.printStackTrace()
            val msg = e.message
            if (msg != null)
                Log.e("Error", msg);
        } catch (ex: Exception) {
            val msg = ex.message
            if (msg != null)
                Log.e("Error Exception", msg);
        }
    }

    fun hideKeyboardFromActivity(context: Context) {
        try {
            // context must be an Activity; any other context throws, and the error is logged.
            // Nothing happens when no view has focus.
            val view = (context as Activity).currentFocus
            if (view != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

        } catch (e: Exception) {
            logException(e)
        }

    }

    /**
     * Has no catch, and a null view makes it a no-op.
     */
    fun hideKeyboard(view: View?, context: Context) {
        if (view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    // true when the string is null or holds only chars <= ' ' (as String.trim() removes)
    fun isBlank(text: String?): Boolean {
        if (text == null) return true
        val lastIndex = text.length - 1
        var startFound = false
        var start = 0
        var end = lastIndex

        // The first phase moves start forward past leading chars <= ' '. After the first other
        // char, the second phase moves end back past trailing ones. Example: "  a " gives start 2
        // and end 2, a trimmed length of 1, and false. For "   ", start runs to 3, past end 2, so
        // the trimmed range is empty and the result is true.
        while (start <= end) {
            val startChar = text[if (!startFound) start else end] <= ' '
            if (!startFound) {
                if (!startChar)
                    startFound = true
                else
                    start += 1
            } else {
                if (!startChar)
                    break
                end -= 1
            }
        }
        val startTrim = start
        val lastIndexTrim = text.subSequence(startTrim, end + 1).toString().length
        return lastIndexTrim == 0
    }


    fun removeDiacritics(text: String?): String {
        try {
            if (text == null || text.length == 0) return ""
            // NFD splits accented letters into a base letter plus combining marks, which the regex
            // then strips. Đ and đ have no decomposition, so they are replaced explicitly; "Đà"
            // becomes "Da". null, empty input and failures give "".
            val nfdNormalizedString = Normalizer.normalize(text, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            val withoutMarks = pattern.matcher(nfdNormalizedString).replaceAll("")
            val withoutCapitalD = withoutMarks.replace("Đ", "D")
            return withoutCapitalD.replace("đ", "d")
        } catch (ex: Exception) {
            logException(ex);
        }
        return ""
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun makeStatusBarTransparent(activity: Activity) {
        try {
            // These flags let the layout extend under the status bar. The translucent flag is
            // cleared before the colour is set, because the colour does not apply while that flag
            // is on.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            setTranslucentStatus(activity, false)
            activity.window.statusBarColor = Color.TRANSPARENT
        } catch (ex: Exception) {
            logException(ex)
        }
    }

    fun setLightStatusBar(activity: Activity) {
        try {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // From API 23 the flags are replaced by a set that adds the light status bar flag,
            // giving dark icons on the white bar. Earlier versions keep only the layout flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            activity.window.statusBarColor = Color.WHITE
        } catch (e: Exception) {
            logException(e)
        }
    }

    fun applyStatusBarPadding(activity: Activity, view: View?) {
        if (view != null) {
            try {
                // The status bar height is written into the view's existing layout params; a view
                // with no params throws, and the error is logged.
                val params = view.layoutParams
                params.height = getStatusBarHeight(activity)
                view.visibility = View.VISIBLE
            } catch (ex: Exception) {
                logException(ex);
            }
        }
    }


    fun setTranslucentStatus(activity: Activity, on: Boolean) {

        try {
            val win = activity.window
            val winParams = win.attributes
            val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                // and with the inverted bit clears only the translucent flag and keeps all other
                // window flags.
                winParams.flags = winParams.flags and bits.inv()
            }
            // The modified attributes are assigned back so that the window applies the change.
            win.attributes = winParams
        } catch (ex: Exception) {
            logException(ex);
        }
    }


    fun createProgressDialog(context: Context): CustomProgressDialog {
        return CustomProgressDialog(context, "", true, false, null)
    }

}
