/*
 * Keeps a sticker's place, size and turn in the view's translation, scale and rotation; touches
 * are read in raw screen coordinates, and a scale-and-rotate gesture is measured against the
 * distance, angle, scale and rotation saved at touch-down.
 */
package com.ralvotia.funny_photo.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvotia.utilities.sticker_view.StickerItem;

/**
 * A face-part sticker of Funny Face. A touch selects it (onStickerViewTouch) and drags it; with
 * its controls shown, the bottom-right control scales and rotates it and the top-left one removes
 * it (onStickerViewDelete). The listeners are the screen that made it, reached through its context.
 */
public abstract class FunnyStickerView extends FrameLayout {

    public interface OnStickerViewTouchListener {
        void onStickerViewTouch(FunnyStickerView sticker);
    }

    public interface OnStickerViewTouchListenerDelete {
        void onStickerViewDelete(FunnyStickerView sticker);
    }

    /**
     * 12 dp in pixels; divided by the current scale when drawing and hit-testing, so the controls
     * keep one size on screen however large the sticker grows.
     */
    private final float controlRadius;
    private boolean controlsShown;
    private boolean scaling;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public FunnyStickerView(Context context) {
        super(context);
        setWillNotDraw(false);
        controlRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    /** true shows the border and controls of the selected sticker, false hides them. */
    public void setControlItemsHidden(boolean shown) {
        controlsShown = shown;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsShown) {
            float w = getWidth();
            float h = getHeight();
            StickerItem.drawControls(canvas, new float[]{0, 0, w, 0, w, h, 0, h}, controlRadius / getScaleX());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() == null) {
            return false;
        }
        // Raw coordinates stay steady while the view moves, scales and turns under the finger,
        // which its local coordinates would not.
        float x = event.getRawX();
        float y = event.getRawY();
        int[] parent = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        // The centre on screen, about which the default pivot scales and rotates the view: the
        // parent's screen corner plus layout position, half size and translation.
        float centreX = parent[0] + getLeft() + getWidth() / 2f + getTranslationX();
        float centreY = parent[1] + getTop() + getHeight() / 2f + getTranslationY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = controlRadius / getScaleX();
                // getX and getY are in the view's own unscaled, unrotated frame, so a touch near
                // (0, 0) is the top-left delete control.
                if (controlsShown && Math.hypot(event.getX(), event.getY()) <= reach) {
                    ((ViewGroup) getParent()).removeView(this);
                    if (getContext() instanceof OnStickerViewTouchListenerDelete) {
                        ((OnStickerViewTouchListenerDelete) getContext()).onStickerViewDelete(this);
                    }
                    return true;
                }
                scaling = controlsShown && Math.hypot(event.getX() - getWidth(), event.getY() - getHeight()) <= reach;
                if (getContext() instanceof OnStickerViewTouchListener) {
                    ((OnStickerViewTouchListener) getContext()).onStickerViewTouch(this);
                }
                lastX = x;
                lastY = y;
                // At least 1, so a touch-down right on the centre cannot make the move's ratio
                // divide by zero.
                startDistance = Math.max(1f, (float) Math.hypot(x - centreX, y - centreY));
                startAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                startScale = getScaleX();
                startRotation = getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    // Scale follows the distance ratio: from scale 1 at 100 px out, a finger at
                    // 150 px gives 1.5.
                    float scale = startScale * (float) Math.hypot(x - centreX, y - centreY) / startDistance;
                    setScaleX(scale);
                    setScaleY(scale);
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX)) - startAngle);
                } else {
                    // Adds the finger's screen movement since the last event, then saves the
                    // position for the next one.
                    setTranslationX(getTranslationX() + x - lastX);
                    setTranslationY(getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            default:
                return true;
        }
    }
}
