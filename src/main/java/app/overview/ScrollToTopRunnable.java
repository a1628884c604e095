/*
 * Delayed task posted by ReportLoadCallback that scrolls the overview list back to its first row,
 * skipping when there is no layout manager.
 */
package app.overview;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollToTopRunnable implements Runnable {
    final ReportLoadCallback callback;

    ScrollToTopRunnable(ReportLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.overview.layoutManager != null) {
            callback.overview.layoutManager.scrollToPosition(0);
        }
    }
}
