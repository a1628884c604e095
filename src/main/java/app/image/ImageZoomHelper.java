/*
 * Adds pinch zoom to an ImageView drawn through an image matrix. update fits the drawable,
 * centred, into the padded view as baseMatrix and clears all zoom. Each pinch step adds a scale
 * around the pinch centre to zoomMatrix, and apply draws base followed by zoom. Touches reach the
 * gesture detector only while zoomable, and turning zoom off refits the image. update reads the
 * view size and the drawable, so with a zero size or no drawable the base stays the identity.
 */
package app.image;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom on an ImageView: the image starts fitted and centred (update), and, while zoomable,
 * a pinch scales it between 1x and 4x of that fit around the pinch centre.
 */
public class ImageZoomHelper {

    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable;
    private float zoom = 1f;

    public ImageZoomHelper(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix has an effect only with the MATRIX scale type.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // zoom tracks the product of all factors put into zoomMatrix, and the clamp keeps
                // it within 1 to 4. Example: zoom is 3.5 and the step factor is 1.5, giving 5.25,
                // which is clamped to 4. The applied factor is then 4 / 3.5 ≈ 1.14.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = next / zoom;
                zoom = next;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        // This replaces any touch listener already set on the view.
        imageView.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            update();
        }
    }

    /**
     * Fits the current drawable into the view, centred, and drops any zoom.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        zoom = 1f;
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio. Example: a 200x100 drawable in a 300x300 view scales
            // by 1.5 to 300x150, with 75 pixels above and below.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private boolean onTouch(MotionEvent event) {
        if (!zoomable) {
            // Returning false lets the view handle the touch as usual.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Every touch is consumed while zoomable, so the view's own click handling does not
        // receive it.
        return true;
    }

    private void apply() {
        Matrix matrix = new Matrix(baseMatrix);
        // The zoom is applied after the fit, so the pinch centres are in view coordinates.
        matrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(matrix);
    }
}
