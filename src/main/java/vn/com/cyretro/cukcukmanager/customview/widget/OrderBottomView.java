/*
 * Draws a white filled zigzag across the full width of the view, with points alternating between
 * the bottom and top edges at every multiple of the view's height.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import vn.com.cyretro.cukcukmanager.R;

public class OrderBottomView extends View {
    public OrderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each tooth of the zigzag is one height wide.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Paint paint = new Paint() {
            {
                setStyle(Paint.Style.FILL);
                setColor(getContext().getResources().getColor(R.color.white));
            }
        };
        Path path = new Path();
        // The height must be nonzero because the width is divided by it. For width 100 and height
        // 10, counter is 11, and the loop ends at x=110, past the right edge, so the last tooth
        // reaches it.
        int counter = viewWidth / viewHeight + 1;
        int i = 2;
        // The path closes back along the top edge, so the filled area is a row of triangles
        // hanging from the top whose points touch the bottom at even multiples of the height.
        path.moveTo(0, 0);
        path.lineTo(0, viewHeight);
        path.lineTo(viewHeight, 0);
        // vẽ đường răng cưa dọc theo chiều ngang
        while (i < counter) {
            path.lineTo(i * viewHeight, viewHeight);
            i++;
            path.lineTo(i * viewHeight, 0);
            i++;
        }
        canvas.drawPath(path, paint);
    }
}
