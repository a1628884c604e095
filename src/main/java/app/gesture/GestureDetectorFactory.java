/*
 * Builds a DefaultTouchDetector for the given context and attaches the listener, so the returned
 * detector can take touch events right away.
 */
package app.gesture;

import android.content.Context;

public final class GestureDetectorFactory {
    public static TouchDetector create(final Context context,
                                       final GestureListener listener) {
        final TouchDetector detector = new DefaultTouchDetector(context);
        detector.setGestureListener(listener);

        return detector;
    }

}
