/*
 * Lets the user place a bitmap by touch: one finger drags it, and two fingers scale it about their
 * midpoint and rotate it about the view centre. Every gesture step rebuilds the public matrix from
 * savedMatrix, captured at the last finger-down, plus the change since then. It then hands the
 * result to setImageMatrix. FunnyMainActivity.itemCount chooses uniform, horizontal-only or
 * vertical-only scaling. getBitmap renders the source bitmap through the same matrix into a bitmap
 * sized to fit it.
 */
package com.ralvotia.funny_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that is dragged, pinch-scaled and rotated through its own matrix.
 */
public class MyView extends ImageView {
    /**
     * Gesture modes for onTouchEvent. DRAG is set by the first finger down and ZOOM by a second
     * finger. NONE is set when an extra finger lifts, and it stops movement until the next
     * first-finger down.
     */
    private final int DRAG = 1;
    private final int NONE = 0;
    private final int ZOOM = 2;
    protected float baseScale = 1.0f;
    protected boolean changed = false;
    protected boolean locked = false;
    private Matrix backupMatrix = new Matrix();
    private boolean enabled;
    /**
     * Set when a second finger goes down and cleared on a first-finger down or pointer up.
     * onTouchEvent only tests it for null to decide whether to rotate.
     */
    private float[] lastEvent = null;
    public Matrix matrix = new Matrix();
    private float[] mat;
    private PointF mid = new PointF();
    private int mode = NONE;
    private float oldDist = 1.0f;
    public int position = -1;
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    protected Bitmap sourceBitmap;
    private float startRotation = 0.0f;

    public MyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets the MATRIX scale type and allocates mat.
     */
    public MyView(Context context) {
        super(context);
        setFocusable(true);
        this.mat = new float[9];
        setScaleType(ImageView.ScaleType.MATRIX);
        setEnabled(true);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public Bitmap getDrawingCache() {
        return super.getDrawingCache();
    }

    public void buildDrawingCache() {
        super.buildDrawingCache();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Output size is the source's bounds under the view matrix, scale and rotation included. A
     * 200x100 source at scale 1.5 gives 300x150. The view matrix is left as it was.
     */
    Bitmap getBitmap() {
        RectF bounds = new RectF(0.0f, 0.0f, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        this.matrix.mapRect(bounds);
        Bitmap result = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the bounds' top-left puts the transformed image at the bitmap origin; a
        // bounds left of -50 moves it 50 px right. The second postTranslate reverses the shift.
        this.matrix.postTranslate(-bounds.left, -bounds.top);
        canvas.setMatrix(this.matrix);
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        this.matrix.postTranslate(bounds.left, bounds.top);
        return result;
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Stores the flag without calling super, so View's own enabled state is untouched.
     * onTouchEvent uses it only to pick its return value, and only the one-argument constructor
     * sets it to true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masking strips the pointer index, so the second finger's down and up are recognised.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Baseline for a drag. Later moves rebuild the matrix from this copy plus the
                // total offset from start, rather than adding up per-event deltas.
                this.savedMatrix.set(this.matrix);
                this.start.set(event.getX(), event.getY());
                this.mode = DRAG;
                this.lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.start.x, event.getY() - this.start.y);
                    this.backupMatrix.set(this.matrix);
                } else if (this.mode == ZOOM && event.getPointerCount() == 2) {
                    float newDist = spacing(event);
                    this.matrix.set(this.savedMatrix);
                    // The scale is the ratio of the current finger spacing to the spacing at the
                    // second finger down. It applies only while the fingers are more than 10 px
                    // apart: 100 px at the start and 150 px now gives 1.5.
                    if (newDist > 10.0f) {
                        float scale = newDist / this.oldDist;
                        // itemCount 0 scales both axes, 1 only x and 2 only y. Any other value
                        // leaves the size alone, while rotation still applies.
                        if (FunnyMainActivity.itemCount == 0) {
                            this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                        } else if (FunnyMainActivity.itemCount == 1) {
                            this.matrix.postScale(scale, 1.0f, this.mid.x, this.mid.y);
                        } else if (FunnyMainActivity.itemCount == 2) {
                            this.matrix.postScale(1.0f, scale, this.mid.x, this.mid.y);
                        }
                    }
                    // Rotation is the change in finger angle since the second finger went down,
                    // applied about the view centre after the scale. Turning the pair from 0 to 30
                    // degrees rotates the image by 30.
                    if (this.lastEvent != null) {
                        this.matrix.postRotate(rotation(event) - this.startRotation, (float) (getMeasuredWidth() / 2), (float) (getMeasuredHeight() / 2));
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Captures spacing, midpoint, matrix and angle as the baseline that every later
                // two-finger move is measured from.
                this.oldDist = spacing(event);
                this.savedMatrix.set(this.matrix);
                midPoint(this.mid, event);
                this.mode = ZOOM;
                this.lastEvent = new float[]{event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
                this.startRotation = rotation(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the gesture. The remaining finger does
                // nothing until a fresh ACTION_DOWN.
                this.mode = NONE;
                this.lastEvent = null;
                break;
        }
        // Applied on every event, even when disabled, so matrix changes always show; enabled only
        // decides whether the event is consumed.
        setImageMatrix(this.matrix);
        if (this.enabled) {
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Adds a rotation about the view centre to matrix only; it calls neither setImageMatrix nor
     * invalidate.
     */
    public void rotate(float degrees) {
        this.matrix.postRotate(degrees, (float) (getMeasuredWidth() / 2), (float) (getMeasuredHeight() / 2));
    }

    /**
     * Distance between pointers 0 and 1; differences of 30 and 40 give 50. The event needs at
     * least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; equal x and y
     * differences give 45.
     */
    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
    }

    /**
     * Keeps the bitmap in sourceBitmap, which getBitmap reads, so this must be called before
     * getBitmap.
     */
    public void setImageBitmap(Bitmap bm) {
        this.sourceBitmap = bm;
        super.setImageBitmap(this.sourceBitmap);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
