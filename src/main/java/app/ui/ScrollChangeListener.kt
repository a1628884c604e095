package app.ui

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Lets the pull-to-refresh start only while the scroll view is at its top.
 */
class ScrollChangeListener(private val refreshLayout: SwipeRefreshLayout) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        refreshLayout.isEnabled = scrollY == 0
    }
}
