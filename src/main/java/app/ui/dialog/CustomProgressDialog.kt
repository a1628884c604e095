/*
 * Builds a borderless, centred progress dialog that shows itself on construction and replaces the
 * stock content with a layout holding a spinner area and a done icon. A non-empty constructor
 * message starts in the done state, otherwise the spinner shows; setMessage with text later
 * switches to done with a fade. Setup exceptions are only logged, not thrown.
 */
package app.ui.dialog

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import resources.R

class CustomProgressDialog(
    context: Context, message: CharSequence?, indeterminate: Boolean,
    cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?
) : ProgressDialog(context) {
    /**
     * Kept for loading the fade animation in setMessage.
     */
    private var context_: Context? = null
    override fun setMessage(message: CharSequence?) {
        // Null or empty text is ignored, leaving the current state.
        if ( message!=null && message.length>0) {
            val animFade = AnimationUtils.loadAnimation(context_, R.anim.anim_done)
            findViewById<View>(R.id.ivDone).visibility = View.VISIBLE
            findViewById<View>(R.id.rlProgress).visibility = View.GONE
            val done = findViewById<View>(R.id.ivDone) as ImageView
            done.startAnimation(animFade)
            val tv = findViewById<View>(R.id.message) as TextView
            tv.text = message
            tv.invalidate()
        }
    }

    init {
        try {
            context_ = context
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Must run before show(), since window features cannot be requested once content is
            // added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(cancelable == true)
            setOnCancelListener(cancelListener)
            window!!.attributes.gravity = Gravity.CENTER
            val lp = window!!.attributes
            // Dims the content behind lightly; 0 means no dim and 1 fully dark.
            lp.dimAmount = 0.2f
            window!!.attributes = lp
            setCanceledOnTouchOutside(cancelable == true)
            setCancelable(cancelable == true)
            show()

            // Runs after show(), so it replaces the content ProgressDialog sets up when first
            // shown.
            setContentView(R.layout.progress_dialog)
            // A given message shows the done icon with it, otherwise the spinner is shown
            if (null != message && message.length > 0) {
                findViewById<View>(R.id.rlProgress).visibility = View.GONE
                findViewById<View>(R.id.ivDone).visibility = View.VISIBLE
                val tv = findViewById<View>(R.id.message) as TextView
                tv.text = message
            } else {
                findViewById<View>(R.id.rlProgress).visibility = View.VISIBLE
                findViewById<View>(R.id.ivDone).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.message?.let { Log.e("CustomProgressDialog", it) }
        }
    }
}
