/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view, using the
 * shared static corner radius, and then draws the image normally. On API levels 11 to 17 each
 * constructor switches the view to a software layer so the clipping can work.
 */
package com.ralvotia.photo_grid_maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ZoomableRelativeLayout extends ImageView {

    /**
     * Static, so every instance uses the same corner radius, and a change takes effect on each
     * view's next draw.
     */
    public static float radius = 15f;

    public ZoomableRelativeLayout(Context context) {
        super(context);
        // Make sure Android version is at least 3.0 (HONEYCOMB)
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 18) {
            // Hardware-accelerated canvases do not support clipPath before API 18, so those
            // versions draw this view in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Make sure Android version is at least 3.0 (HONEYCOMB)
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Make sure Android version is at least 3.0 (HONEYCOMB)
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Path path = new Path();
            RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(27f);
            // The clip is set before super.onDraw, so the image itself is cut to the rounded
            // corners.
            canvas.clipPath(path);
            canvas.drawPath(path, mPaint);
        } catch (Exception e) {
        }
        invalidate();
        super.onDraw(canvas);
    }
}
