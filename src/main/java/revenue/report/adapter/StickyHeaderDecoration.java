package revenue.report.adapter;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Draws the header of the topmost visible row over the list, and pushes it up as the next header
 * scrolls into it.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderAdapter adapter;
    /**
     * Height of the last laid-out sticky header, used by the touch check; zero until the first
     * draw.
     */
    private int headerHeight;

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // not implemented
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true claims touches over the sticky header area, so they never reach
                // the rows underneath; onTouchEvent does nothing with them.
                return (e.getY() <= headerHeight); // intercept only if touched on headers
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // not implemented
            }
        });
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void measureAndLayoutHeader(ViewGroup parent, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The height is UNSPECIFIED so the header takes its natural height rather than the list's
        // height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);
        // Also stores the measured height for the touch check.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    private View findChildUnder(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Returns the child spanning y, top inclusive and bottom exclusive, or null when none
            // does.
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    private View createHeaderView(int position, RecyclerView parent) {
        int headerPosition = adapter.findHeaderPosition(position);
        int layoutId = adapter.getHeaderLayoutId(headerPosition);
        // A fresh header is inflated and bound on every draw pass.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        adapter.bindHeader(header, headerPosition);
        return header;
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Shifts the current header up so its bottom meets the next header's top; for example, a
        // header 48 high with the next header's top at 30 is drawn at -18.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            super.onDrawOver(c, parent, state);
            View topChild = parent.getChildAt(0);
            if (topChild == null) {
                return;
            }

            int topChildPosition = parent.getChildAdapterPosition(topChild);
            if (topChildPosition == RecyclerView.NO_POSITION) {
                return;
            }

            View currentHeader = createHeaderView(topChildPosition, parent);
            measureAndLayoutHeader(parent, currentHeader);

            // Checks the row just under the sticky header's bottom edge to see whether a new group
            // is arriving.
            View childInContact = findChildUnder(parent, currentHeader.getBottom());
            if (childInContact == null) {
                return;
            }

            // If that row is a header, the current header is drawn pushed up instead of at the
            // top.
            if (adapter.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
                drawPushedHeader(c, currentHeader, childInContact);
                return;
            }

            drawHeader(c, currentHeader);

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    public interface StickyHeaderAdapter {

        /**
         * Indicates if the item at position position is a header
         */
        boolean isHeaderPosition(int position);

        /**
         * Returns the header layout ID for the header at index. You can use the headerPosition to have different layouts depending on the header value (e.g. disabled / enabled).
         */
        int getHeaderLayoutId(int headerPosition);

        /**
         * Return the first header item upstream position of a given item position.<br/>
         * This basically means that given list:
         * <pre>
         * HEADER
         * ITEM_1
         * HEADER
         * ITEM_2
         * ITEM_3
         * ITEM_4</pre>
         * For ITEM_3 we expect return of HEADER and for HEADER we also expect HEADER.
         * @param itemPosition The position to find header for. If this position is a header, return it's position.
         * @return The position of header.
         */
        int findHeaderPosition(int itemPosition);

        /**
         * Here header with a headerPosition was already inflated from getHeaderLayoutId().<br/>
         * This is where you implement logic for appearance state changes of your header.
         */
        void bindHeader(View header, int headerPosition);
    }
}
