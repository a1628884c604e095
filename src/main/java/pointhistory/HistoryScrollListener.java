/*
 * Requests the next history page when the list scrolls near its end.
 */
package pointhistory;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final PointHistoryFragment fragment;

    HistoryScrollListener(LinearLayoutManager layoutManager, PointHistoryFragment fragment) {
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int total = this.layoutManager.getItemCount();
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();
        // For example, with 40 items and last visible position 35, 40 <= 40, so the next page
        // loads. The loading flag blocks repeat requests until that page arrives, and hasMore
        // stops paging after a short page.
        if (!this.fragment.isLoading() && this.fragment.hasMore() && total <= lastVisible + 5) {
            PointHistoryFragment.requestHistory(this.fragment, false);
        }
    }
}
