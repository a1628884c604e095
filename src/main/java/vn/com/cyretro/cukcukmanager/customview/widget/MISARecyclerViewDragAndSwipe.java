/*
 * Extends RecyclerView so it measures itself to its full content height and hands drag and swipe
 * handling to an ItemTouchHelper. That helper's callback forwards gesture events to a single
 * DragAndSwipeListener. Long-press drag is disabled, so dragging starts only through startDrag,
 * and swiping stays off until setEnableSwipe(true). The callback reads enableSwipe, multiType and
 * dragListener from the enclosing view at event time, so the setters take effect on the next
 * gesture. Grid layouts allow drag in four directions and no swipe; other layouts allow vertical
 * drag and horizontal swipe.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom recyclerview with drag and swipe
 */

public class MISARecyclerViewDragAndSwipe extends RecyclerView {

    private DragAndSwipeListener dragListener;
    /**
     * When true, an item may be dropped over a target of a different view type.
     */
    private boolean multiType;
    private ItemTouchHelper touchHelper;

    private boolean enableSwipe;

    public MISARecyclerViewDragAndSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        TouchCallback touchCallback = new TouchCallback();
        // Built here, so touchHelper is already set whenever startDrag runs after construction.
        touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(this);
    }

    public void startDrag(ViewHolder vh) {
        // The branch that builds a new helper runs only when touchHelper is null and a listener
        // exists; without a listener the call does nothing.
        if (touchHelper == null) {
            if (dragListener == null) {
                return;
            } else {
                TouchCallback touchCallback = new TouchCallback();
                touchHelper = new ItemTouchHelper(touchCallback);
                touchHelper.attachToRecyclerView(this);
                touchHelper.startDrag(vh);
            }
        } else {
            touchHelper.startDrag(vh);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure with a very large height limit so the list grows to show all items
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
        // Writing the measured height into the layout params keeps this content height for later
        // layout passes of the parent.
        getLayoutParams().height = this.getMeasuredHeight();
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    public void setOnItemTouchListener(DragAndSwipeListener dragAndSwipeListener) {
        this.dragListener = dragAndSwipeListener;
    }

    public void setSupportMultiType(boolean multiType) {
        this.multiType = multiType;
    }

    public class TouchCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isItemViewSwipeEnabled() {
            return enableSwipe;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
            // Moves between items of the same type are always reported. Moves between types are
            // reported only with multiType, and returning false makes the helper ignore that
            // target.
            if (source.getItemViewType() != target.getItemViewType()) {
                if (multiType) {
                    dragListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                } else {
                    return false;
                }
            }

            // Returning true tells the helper the move happened, so the listener must move the
            // item in its adapter.
            dragListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            // Reported when a drag or swipe starts, not on the return to idle; the end arrives
            // through clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (dragListener != null) {
                    dragListener.onItemSelected(viewHolder);
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            // super resets the item view's drag or swipe drawing state before the listener is
            // told.
            super.clearView(recyclerView, viewHolder);
            if (dragListener != null) {
                dragListener.onItemClear(viewHolder);
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            // The instanceof check also matches subclasses of GridLayoutManager.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            // Reports the adapter position of the swiped holder to the listener.
            dragListener.onItemSwiped(viewHolder.getAdapterPosition());
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            try {
                // In swipe and drag states the super call, which translates the item by dX and dY,
                // is skipped, so the listener must move or draw the view itself.
                if ((actionState == ItemTouchHelper.ACTION_STATE_SWIPE)||
                        (actionState == ItemTouchHelper.ACTION_STATE_DRAG)) {
                    if (dragListener != null) {
                        dragListener.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                } else {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Callbacks that the touch callback forwards; one instance is set through
     * setOnItemTouchListener.
     */
    public interface DragAndSwipeListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemSelected(ViewHolder viewHolder);

        void onItemSwiped(int position);

        void onItemClear(ViewHolder viewHolder);

        void onChildDraw(Canvas canvas, RecyclerView parentLayout, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
    }
}
