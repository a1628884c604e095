/*
 * Asks for another page when a list is scrolled to its last item, and reports the scroll
 * direction. Both happen only while nothing is loading and more pages remain, as the subclass
 * reports.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex.entities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    public abstract void loadMore();

    public abstract void onScrolledUp();

    public abstract void onScrolledDown();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // A first position of -1 (no visible item) is skipped. Otherwise, with 4 visible
            // children from position 6 of 10 items, 10 >= 10 and loadMore is called. loadMore
            // should make isLoading true, or each later scroll event calls it again.
            if (firstVisibleItemPosition >= 0
                    && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                loadMore();
            }

            if (dy > 0) {
                onScrolledDown();
            } else if (dy < 0) {
                onScrolledUp();
            }
        }
    }
}
