/*
 * Clips the view's drawing to a rectangle with rounded corners the size of the view, then lets the
 * image view draw inside that clip. The corner radius is recomputed on every draw from the screen
 * density.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image with rounded corners (restaurant covers, reply avatars).
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Reused on every draw so onDraw allocates no new Path or RectF.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Eight density-independent pixels in screen pixels, for example 16 px on a screen of
        // density 2.
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image that the superclass draws is cut to
        // the rounded shape.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
