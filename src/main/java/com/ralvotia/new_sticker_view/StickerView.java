/*
 * Holds stickers in a list that is also their drawing order, with current as the selection; a
 * touch-down chooses once between delete, scale-and-rotate and drag, and the moves that follow
 * apply that choice to current.
 */
package com.ralvotia.new_sticker_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer of the editors. An added sticker comes in the middle, at up to half the
 * view, and is selected; the selected one shows a border, a delete control and a scale-and-rotate
 * control. A drag moves a sticker; a touch that hits none is left to the views below. Locked,
 * nothing moves; constrained, stickers stay inside the view; disable() drops the selection.
 */
public class StickerView extends FrameLayout {
    /**
     * Index 0 draws at the bottom; a touched sticker moves to the end, so it draws on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final float controlRadius;
    private Sticker current;
    private boolean locked;
    private boolean constrained;
    private boolean scaling;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // 14 dp in pixels: the drawn size of the controls and how near a touch must be to hit one.
        controlRadius = 14 * context.getResources().getDisplayMetrics().density;
    }

    public StickerView addSticker(Sticker sticker) {
        // Width is 0 before the first layout; onSizeChanged places such stickers then.
        if (getWidth() > 0) {
            place(sticker, getWidth(), getHeight());
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    private void place(Sticker sticker, int w, int h) {
        // Centred: in a 1080 × 1920 view the sticker's centre goes to (540, 960).
        sticker.place(0.5f, w, h, w / 2f, h / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size, from 0, places stickers; later resizes keep positions as they are.
        if (oldw == 0) {
            for (Sticker sticker : stickers) {
                place(sticker, w, h);
            }
        }
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void disable() {
        current = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Each sticker draws in its own box mapped by its matrix; save and restore keep one matrix
        // from reaching the next sticker.
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current != null) {
            current.drawControls(canvas, controlRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // false leaves the touch to the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the selected sticker's delete control is checked, and before anything else.
                if (current != null && current.onDeleteControl(x, y, controlRadius)) {
                    stickers.remove(current);
                    current = null;
                    invalidate();
                    return true;
                }
                scaling = current != null && current.onScaleControl(x, y, controlRadius);
                if (!scaling) {
                    current = null;
                    // From the end, so the topmost sticker under the finger wins; the loop stops
                    // once one is found.
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            current = stickers.remove(i);
                            stickers.add(current);
                        }
                    }
                    invalidate();
                    if (current == null) {
                        // Nothing hit: the selection is cleared and the touch goes to the views
                        // below.
                        return false;
                    }
                }
                current.start(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    if (scaling) {
                        current.scaleTo(x, y);
                    } else {
                        current.drag(x, y);
                    }
                    if (constrained) {
                        // Applied after each move, not once at the end of the gesture.
                        current.keepInside(getWidth(), getHeight(), 0);
                    }
                    invalidate();
                }
                return true;
            default:
                // Up and other actions are consumed; current and scaling carry to the next down.
                return true;
        }
    }
}
