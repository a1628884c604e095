package support;

import android.view.View;

/** A user's finger: it taps only what the screen shows. */
public final class Finger {

    private Finger() {
    }

    /** Taps the view; fails when it isn't shown or has no width or height. */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("can't tap " + name + ": shown " + view.isShown() + ", "
                    + view.getWidth() + "x" + view.getHeight() + " px");
        }
        view.performClick();
    }
}
