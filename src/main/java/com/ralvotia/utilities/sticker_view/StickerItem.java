package com.ralvotia.utilities.sticker_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A width × height item that a sticker view draws through its matrix. A drag moves it; its
 * control at the bottom-right corner scales and rotates it about its centre; its control at the
 * top-left corner deletes it.
 */
public class StickerItem {
    public final Matrix matrix = new Matrix();
    protected float width;
    protected float height;
    private final Matrix startMatrix = new Matrix();
    private float lastX, lastY, startDistance, startAngle;

    /** Scales the item to fill at most part of a w × h view and puts its centre at (x, y). */
    public void place(float part, float w, float h, float x, float y) {
        float scale = Math.min(part * w / width, part * h / height);
        matrix.setScale(scale, scale);
        matrix.postTranslate(x - scale * width / 2, y - scale * height / 2);
    }

    /** The corners in the view: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        float[] points = {0, 0, width, 0, width, height, 0, height};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width && point[1] <= height;
    }

    public boolean onDeleteControl(float x, float y, float radius) {
        float[] c = corners();
        return Math.hypot(x - c[0], y - c[1]) <= radius;
    }

    public boolean onScaleControl(float x, float y, float radius) {
        float[] c = corners();
        return Math.hypot(x - c[4], y - c[5]) <= radius;
    }

    /** Starts a drag or a scale-and-rotate at (x, y). */
    public void start(float x, float y) {
        lastX = x;
        lastY = y;
        startMatrix.set(matrix);
        float[] centre = centre();
        startDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
        startAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
    }

    public void drag(float x, float y) {
        matrix.postTranslate(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
    }

    /** Scales and rotates about the centre so that the scale control follows (x, y). */
    public void scaleTo(float x, float y) {
        float[] centre = centre();
        float scale = (float) Math.hypot(x - centre[0], y - centre[1]) / Math.max(1f, startDistance);
        float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
        matrix.set(startMatrix);
        matrix.postScale(scale, scale, centre[0], centre[1]);
        matrix.postRotate(angle - startAngle, centre[0], centre[1]);
    }

    /** Moves the item, with a margin of its own units around it, back inside a w × h view, as far as it fits. */
    public void keepInside(float w, float h, float margin) {
        RectF bounds = new RectF(-margin, -margin, width + margin, height + margin);
        matrix.mapRect(bounds);
        float dx = bounds.left < 0 ? -bounds.left : bounds.right > w ? w - bounds.right : 0;
        float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > h ? h - bounds.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    private float[] centre() {
        float[] centre = {width / 2, height / 2};
        matrix.mapPoints(centre);
        return centre;
    }

    /** The selection: a border through the corners, the delete control and the scale control. */
    public static void drawControls(Canvas canvas, float[] c, float radius) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(radius / 5);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], radius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], radius, paint);
        paint.setColor(Color.WHITE);
        float r = radius / 2;
        canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, paint);
        canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(c[4], c[5], r, paint);
    }

    public void drawControls(Canvas canvas, float radius) {
        drawControls(canvas, corners(), radius);
    }
}
