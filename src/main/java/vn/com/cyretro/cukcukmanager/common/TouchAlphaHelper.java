/*
 * Dims a view while it is pressed and restores it afterwards. applyTouchAlpha installs a listener
 * that animates the view's alpha to 0.5 over 100 ms on press. On release or cancel it animates
 * back to the alpha the view had when the listener was attached.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class TouchAlphaHelper {

    private static class AlphaTouchListener implements View.OnTouchListener {

        final float normalAlpha = 1.0f;
        final float pressedAlpha = 0.5f;
        final int animDuration = 100;

        /**
         * Captured once in the constructor, so any alpha change made to the view later is
         * overwritten on the next release.
         */
        float originalAlpha = 1.0f;

        public AlphaTouchListener(View view) {
            originalAlpha =  view.getAlpha();
        }

        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.animate()
                            .setDuration(animDuration)
                            .alpha(pressedAlpha);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.animate()
                            .setDuration(animDuration)
                            .alpha(originalAlpha);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-press
            // handling still runs after the dimming starts.
            return false;

        }
    }

    public static void applyTouchAlpha(View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new AlphaTouchListener(view));
    }
}
