package vn.com.cyretro.ismaclibrary;

import android.text.Html;
import android.widget.Toast;

import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Entry points of the notification library that the app calls.
 */
public class ISMAC {

    /**
     * Shows a notification's title and its content (HTML, shown as plain text) over the current
     * screen.
     */
    public static void showPopupFullScreen(String title, String content) {
        String text = title + "\n" + Html.fromHtml(content).toString();
        Toast.makeText(MISAApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
