/*
 * Records finger strokes as DrawingPath1 objects and paints them in order, with a dot-and-ring
 * cursor at the last touch point. Each ACTION_DOWN starts a path using the brush colour, size and
 * opacity held in FunnyMainActivity statics, and moves extend it. The static undo and redo move
 * the newest path between two shared lists. Starting a stroke empties the redo list and sets the
 * undo, reset and redo controls.
 */
package com.ralvotia.funny_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvotia.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CanvasView extends View {
    /**
     * Static, so every instance and the static undo and redo share these lists. The sizing
     * constructor replaces both with empty lists, which drops any strokes drawn before it.
     */
    public static ArrayList<DrawingPath1> paths;
    public static ArrayList<DrawingPath1> undo_paths;
    public int height;
    protected boolean showBrushCursor = true;
    public int width;
    private DrawingPath1 path;
    private Paint circlePaint;
    private Paint mPaint;
    private Paint smallPaint;
    private float touchX;
    private float touchY;
    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, int _width, int _height) {
        super(context);
        paths = new ArrayList();
        undo_paths = new ArrayList();
        // Integer division centres the cursor before the first touch; a 301x201 view puts it at
        // 150,100.
        this.touchX = (float) (_width / 2);
        this.touchY = (float) (_height / 2);
        this.mPaint = new Paint();
        this.circlePaint = new Paint();
        this.circlePaint.setColor(ContextCompat.getColor(context, R.color.deafaltColor));
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(3.0f);
        this.smallPaint = new Paint();
        this.smallPaint.setAntiAlias(true);
        this.smallPaint.setColor(Color.GREEN);
        this.smallPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Moves the newest stroke onto undo_paths, and redo takes strokes back in reverse order. An
     * empty list makes either call do nothing. Neither method calls invalidate.
     */
    public static void undo() {
        if (paths.size() > 0) {
            undo_paths.add(paths.remove(paths.size() - 1));
        }
    }

    public static void redo() {
        if (undo_paths.size() > 0) {
            paths.add(undo_paths.remove(undo_paths.size() - 1));
        }
    }

    /**
     * Paints only the strokes, without the cursor or view background, onto a new transparent
     * bitmap. Paths keep view coordinates, so anything outside _width by _height is cut off, not
     * scaled.
     */
    Bitmap renderBitmap(int _width, int _height) {
        Bitmap bitmap = Bitmap.createBitmap(_width, _height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            DrawingPath1 drawingPath = (DrawingPath1) it.next();
            // mPaint is shared by all paths, so every property is set again for each one.
            this.mPaint.setAntiAlias(true);
            this.mPaint.setColor(drawingPath.color);
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setStrokeJoin(Paint.Join.ROUND);
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setStrokeWidth(drawingPath.brushSize);
            // setAlpha must follow setColor, because setColor also replaces the alpha; if the two
            // were swapped, the colour's own alpha would win.
            this.mPaint.setAlpha(drawingPath.opacity);
            canvas.drawPath(drawingPath, this.mPaint);
        }
        return bitmap;
    }

    public void draw(Canvas canvas) {
        // super.draw runs first so the background lies under the strokes, which are painted as in
        // renderBitmap.
        super.draw(canvas);
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            DrawingPath1 drawingPath = (DrawingPath1) it.next();
            this.mPaint.setAntiAlias(true);
            this.mPaint.setColor(drawingPath.color);
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setStrokeJoin(Paint.Join.ROUND);
            this.mPaint.setStrokeCap(Paint.Cap.ROUND);
            this.mPaint.setStrokeWidth(drawingPath.brushSize);
            this.mPaint.setAlpha(drawingPath.opacity);
            canvas.drawPath(drawingPath, this.mPaint);
        }
        // Brush cursor: a small dot plus a ring showing the brush size
        if (this.showBrushCursor) {
            canvas.drawCircle(this.touchX, this.touchY, 10.0f, this.smallPaint);
            // The ring's radius is half the brush size, so a 40 px brush gives a 20 px ring.
            canvas.drawCircle(this.touchX, this.touchY, FunnyMainActivity.paint_brushsize / 2.0f, this.circlePaint);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        this.touchX = event.getX();
        this.touchY = event.getY();
        // getAction is not masked, so pointer events for extra fingers match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The stroke joins paths at once, so it is drawn while it grows.
                this.path = new DrawingPath1(FunnyMainActivity.paint_color, FunnyMainActivity.paint_brushsize, FunnyMainActivity.brushopacity);
                this.path.moveTo(x, y);
                paths.add(this.path);
                // A new stroke enables undo and reset, and dims and disables redo, because the
                // redo history is discarded just below.
                FunnyMainActivity.paintUndo.setAlpha(1.0f);
                FunnyMainActivity.paintUndo.setClickable(true);
                FunnyMainActivity.paintReset.setAlpha(1.0f);
                FunnyMainActivity.paintReset.setClickable(true);
                FunnyMainActivity.paintRedo.setAlpha(0.5f);
                FunnyMainActivity.paintRedo.setClickable(false);
                if (undo_paths.size() > 0) {
                    undo_paths.clear();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only the reference is dropped; the finished stroke stays in paths.
                this.path = null;
                break;
            case MotionEvent.ACTION_MOVE:
                this.path.lineTo(x, y);
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's events coming to this view. invalidate
        // redraws the strokes and cursor on every event.
        return true;
    }
}
