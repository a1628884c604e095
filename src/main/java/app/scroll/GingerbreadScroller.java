/*
 * Implements the Scroller operations by forwarding each call to an android.widget.OverScroller
 * created from the given context. fling passes its start position, velocity, bounds and overscroll
 * distances straight through, and the position and finished queries read the OverScroller's
 * current state.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends Scroller {
    /**
     * Protected so subclasses can forward calls not overridden here, as IcsScroller does for
     * computeScrollOffset.
     */
    protected final OverScroller scroller;
    private boolean finished;

    public GingerbreadScroller(final Context context) {
        super();
        finished = false;
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(
            final int startX,
            final int startY,
            final int velocityX,
            final int velocityY,
            final int minX,
            final int maxX,
            final int minY,
            final int maxY,
            final int overX,
            final int overY
    ) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(final boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
