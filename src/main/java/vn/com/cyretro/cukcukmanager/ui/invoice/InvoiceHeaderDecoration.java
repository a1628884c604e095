package vn.com.cyretro.cukcukmanager.ui.invoice;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;

/**
 * Draws the heading of the section at the top of the list over the rows, sliding it up when the
 * next heading reaches it. The header view is inflated and bound again on every frame.
 */
public class InvoiceHeaderDecoration extends RecyclerView.ItemDecoration {
    private HeaderAdapter headerAdapter;
    /**
     * Height of the last measured header; touches within it are intercepted.
     */
    private int headerHeight;

    public InvoiceHeaderDecoration(RecyclerView recyclerView, HeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        // Intercepting a touch inside the header band sends it to onTouchEvent, which does
        // nothing, so taps and drags there never reach the rows drawn beneath. Before the first
        // draw headerHeight is 0.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return e.getY() <= headerHeight;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Draws the header pinned at the top, the Y coordinate for drawing is 0.
     *
     * @param header the drawn header, bound
     */
    private void drawHeaderUnpinned(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    /**
     * Measures and lays out the header view and records its height.
     */
    private void measureAndLayoutHeader(ViewGroup parent, View header) {
        // Width is exactly the list's width minus padding, and height is unspecified, so the
        // header takes its own natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);

        // The measured height is stored as headerHeight here, which the touch listener reads.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    /**
     * Find first view under the given y coordinate.
     *
     * @return the view under that coordinate or null if none.
     */
    private View findChildUnder(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Top is inclusive and bottom exclusive, so a y on a shared edge belongs to the lower
            // child.
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    /**
     * Creates the header view from layout and bind the data to it.
     *
     * @param itemPosition - adapter position of the item in the list that will be used as a data
     *                     source for the header.
     * @param parent       - recyclerview
     * @return the inflated and bound header view.
     */
    private View createHeaderView(int itemPosition, RecyclerView parent) {
        int headerPosition = headerAdapter.findHeaderPosition(itemPosition);
        int layoutResId = headerAdapter.getHeaderLayout(headerPosition);
        // Inflating against parent without attaching gives the view layout params, which
        // measureAndLayoutHeader reads.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        // Bind data to the header
        headerAdapter.bindHeader(header, headerPosition);
        return header;
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View currentChild) {
        c.save();
        // Puts the header's bottom on the next heading's top, so a height of 48 and a top of 30
        // draw it at -18, partly off screen.
        c.translate(0, currentChild.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            // Runs after the rows are drawn, so the header paints over them.
            super.onDrawOver(c, parent, state);
            View topChild = parent.getChildAt(0);

            if (topChild == null) {
                return;
            }
            int topChildPosition = parent.getChildAdapterPosition(topChild);
            // Child 0 may have no adapter position while items are being removed or the data
            // changes, and nothing is drawn then.
            if (topChildPosition == RecyclerView.NO_POSITION) {
                return;
            }
            View currentHeader = createHeaderView(topChildPosition, parent);

            measureAndLayoutHeader(parent, currentHeader);
            View childInContact = findChildUnder(parent, currentHeader.getBottom());

            if (childInContact == null) {
                // No item under the header's bottom edge
                return;
            }

            if (headerAdapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
                drawPushedHeader(c, currentHeader, childInContact);
                return;
            }

            drawHeaderUnpinned(c, currentHeader);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface HeaderAdapter {
        boolean isHeader(int position);

        int getHeaderLayout(int position);

        int findHeaderPosition(int position);

        void bindHeader(View view, int position);
    }
}
