/*
 * Turns a stream of MotionEvents into drag and fling callbacks on the stored GestureListener. A
 * down event starts a fresh VelocityTracker and records the anchor point. Moves report drags only
 * once the distance from that anchor reaches the touch slop; after that, each move reports its
 * delta and advances the anchor. An up event after a drag adds the last sample and reports a fling
 * when the faster axis reaches the minimum fling speed. Up and cancel recycle the tracker.
 * setGestureListener must be called before drags happen, because listener is used without a null
 * check.
 */
package app.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class BaseTouchDetector implements TouchDetector {
    /**
     * minFlingVelocity is in pixels per second and touchSlop is in pixels; both are density-scaled
     * and read once from ViewConfiguration.
     */
    final float minFlingVelocity;
    final float touchSlop;
    float lastX;
    float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    protected GestureListener listener;

    public BaseTouchDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                } else {
                    Log.i("CupcakeGestureDetector",
                            "Velocity tracker is null");
                }
                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(event);
                final float y = getEventY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                // Until dragging starts, lastX and lastY stay at the down point, so dx and dy add
                // up all movement since the down event. With touchSlop 8, a move of (3, 4) gives
                // distance 5 and is ignored. A later move of (6, 8) gives 10, which starts the
                // drag with onDrag(6, 8).
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getEventX(event);
                        lastY = getEventY(event);
                        // Compute velocity
                        velocityTracker.addMovement(event);
                        // 1000 makes the velocities pixels per second, the same unit as
                        // minFlingVelocity; the listener receives them negated.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    @Override
    public void setGestureListener(final GestureListener listener) {
        this.listener = listener;
    }

    float getEventX(MotionEvent event) {
        throw null;
    }

    float getEventY(MotionEvent event) {
        throw null;
    }

}
