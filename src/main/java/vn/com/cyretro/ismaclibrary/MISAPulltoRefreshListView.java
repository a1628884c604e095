/*
 * List that detects a downward pull from touch events alone and then calls its listener once. A
 * refresh is triggered on finger lift when the first item is visible and the drag exceeds a
 * quarter of the list height. The refreshing flag blocks further triggers until onRefreshComplete,
 * and the lock option also swallows touches during that time.
 */
package vn.com.cyretro.ismaclibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List that asks its listener to refresh when it is pulled down at its top; onRefreshComplete
 * ends the refresh.
 */
public class MISAPulltoRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;
    private boolean lockScrollWhileRefreshing;
    private boolean refreshing;
    private float downY;

    public MISAPulltoRefreshListView(Context context) {
        super(context);
    }

    public MISAPulltoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setLockScrollWhileRefreshing(boolean lock) {
        lockScrollWhileRefreshing = lock;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the list swallows every touch, so it neither scrolls nor registers a new
        // pull.
        if (refreshing && lockScrollWhileRefreshing) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && event.getY() - downY > getHeight() / 4f && onRefreshListener != null && !refreshing) {
            // Set before the listener runs, so later lifts cannot fire again until
            // onRefreshComplete; on an 800 px list, the drag must exceed 200 px.
            refreshing = true;
            onRefreshListener.onRefresh();
        }
        return super.onTouchEvent(event);
    }
}
