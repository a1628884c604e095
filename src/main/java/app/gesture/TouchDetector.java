/*
 * Contract for feeding touch events to a detector and receiving gestures.
 */
package app.gesture;

import android.view.MotionEvent;

public interface TouchDetector {

    boolean onTouchEvent(MotionEvent ev);

    void setGestureListener(GestureListener listener);

    boolean isScaling();

}
