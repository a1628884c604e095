/*
 * Displays one notice in a dialog. newInstance stores the title and content in the fragment
 * arguments, and onCreateView reads them back to fill the layout, rendering the content as HTML.
 * Because the values live in the arguments, they come back with the arguments when the system
 * recreates the fragment.
 */
package notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import vn.com.cyretro.cukcukmanager.R

/**
 * Shows a notice of the vendor's notice service: its title, its content (HTML) and a close button.
 */
class NotificationDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_vendor_notice, container, false)
        view.findViewById<TextView>(R.id.tvNoticeTitle)?.text = arguments?.getString(KEY_TITLE)
        // Missing content becomes an empty string, so fromHtml always gets a non-null source.
        view.findViewById<TextView>(R.id.tvNoticeContent)?.text =
            androidx.core.text.HtmlCompat.fromHtml(arguments?.getString(KEY_CONTENT) ?: "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The close button only dismisses the dialog; nothing is reported back to the caller.
        view.findViewById<View>(R.id.btnNoticeClose)?.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_CONTENT = "KEY_CONTENT"

        fun newInstance(title: String?, content: String?): NotificationDialog {
            val dialog = NotificationDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CONTENT, content)
            }
            return dialog
        }
    }
}
