/*
 * Adds fragments to an activity's container with preset animations and drives back navigation
 * through the activity's support fragment manager. It can be built from an activity or from a
 * fragment, and a fragment resolves its host activity at construction. goBack pops the back stack,
 * or finishes the activity once the stack is empty.
 */
package app.ui

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.resources.R.anim as AnimRes

class FragmentNavigator {
    private lateinit var mActivity: AppCompatActivity
    /**
     * Only the fragment constructor sets this; reading it after the activity constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: Fragment

    constructor(activity: AppCompatActivity) {
        this.mActivity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
        // The fragment must already be attached to an AppCompatActivity; a detached fragment
        // throws here.
        mActivity =
            fragment.activity as AppCompatActivity?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
    }

    /**
     * The back stack entry is always named by the fragment's class name, even when a custom tag is
     * passed. The animation is set before add because custom animations apply only to operations
     * added after them.
     */
    @JvmOverloads
    fun addFragment(@IdRes containerViewId: Int,
                    fragment: Fragment,
                    useBackStack: Boolean = true,
                    animId: Int = 1,
                    tag: String = fragment.javaClass.simpleName) {
        val transaction = mActivity.supportFragmentManager.beginTransaction()
        transaction.applyTransition(animId)
        if (useBackStack)
            transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.add(containerViewId, fragment, tag)
        // Committing with state loss does not throw after the activity has saved its state, but
        // the change may be lost if that state is restored.
        transaction.commitAllowingStateLoss()
    }

    fun goBack() {
        val manager = mActivity.supportFragmentManager
        val count = manager.backStackEntryCount
        if (count == 0) {
            mActivity.finish()
        } else
            manager.popBackStack()
    }


    // 1: slide to left, 2: slide to top, 3: fade, 4: slide from left, 5: slide to bottom; other values: no animation
    private fun FragmentTransaction.applyTransition(anim: Int) {
        // Each case passes the enter, exit, pop-enter and pop-exit animations in that order.
        when (anim) {
            1 -> this.setCustomAnimations(
                    AnimRes.slide_right_in,
                    AnimRes.slide_left_out,
                    AnimRes.slide_left_in,
                    AnimRes.slide_right_out
            )
            2 -> this.setCustomAnimations(
                        AnimRes.slide_bottom_in,
                        AnimRes.slide_top_out,
                        AnimRes.slide_top_in,
                        AnimRes.slide_bottom_out
                )
            3 -> this.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out)
            4 ->this.setCustomAnimations(
                    AnimRes.slide_left_in,
                    AnimRes.slide_right_out,
                    AnimRes.slide_right_in,
                    AnimRes.slide_left_out
            )
            5 ->this.setCustomAnimations(
                    AnimRes.slide_top_in,
                    AnimRes.slide_bottom_out,
                    AnimRes.slide_bottom_in,
                    AnimRes.slide_top_out
            )
        }
    }


}

