/*
 * Measures the midpoint and the distance of pointers 0 and 1 on each relevant event, and runs a
 * begin, scale, end cycle through one listener. The getters return what the latest measure stored,
 * so they fit best when read inside the callbacks. previousSpan is the baseline of the scale
 * factor, and it moves only when the listener consumes a scale event.
 */
package com.ralvotia.photo_grid_maker;

import android.view.MotionEvent;
import android.view.View;

/**
 * A two-finger scale and rotate gesture on a view: it begins when a second finger goes down and
 * ends when one lifts. The callbacks get the view the gesture runs on.
 */
public class ScaleGestureDetector {

    public interface OnScaleGestureListener {
        boolean onScale(View view, ScaleGestureDetector detector);

        boolean onScaleBegin(View view, ScaleGestureDetector detector);

        void onScaleEnd(View view, ScaleGestureDetector detector);
    }

    /**
     * Begin accepts the gesture, but because onScale returns false the baseline stays at the
     * starting span, so each factor is measured from the gesture's start.
     */
    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener listener;
    /**
     * Set only from onScaleBegin's return: if that returns false, moves are ignored until another
     * pointer-down leaves exactly two pointers.
     */
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private final Vector2D span = new Vector2D();
    private float previousSpan;
    private float currentSpan;

    public ScaleGestureDetector(OnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger going down during a gesture starts nothing, because inProgress is
                // already set.
                if (event.getPointerCount() == 2 && !inProgress) {
                    measure(event);
                    // The baseline equals the current span, so a factor read inside onScaleBegin
                    // is 1.
                    previousSpan = currentSpan;
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    measure(event);
                    // Consuming rebases the factor. With spans 100, 110 and 121, a listener
                    // returning true sees 1.1 twice, and one returning false sees 1.1 and then
                    // 1.21.
                    if (listener.onScale(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Any lifted finger ends the gesture, even with three down, and moving on the
            // remaining two does not restart it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    listener.onScaleEnd(view, this);
                    inProgress = false;
                }
                break;
            default:
                break;
        }
        // Always true, so the view keeps getting the rest of the event stream.
        return true;
    }

    private void measure(MotionEvent event) {
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        span.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        currentSpan = span.length();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /** The span now over the span at the gesture's start or at the last consumed scale. */
    public float getScaleFactor() {
        // A zero span, with both fingers on one point, gives 1 instead of dividing by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    /** From the first finger to the second, as a new vector each time. */
    Vector2D getCurrentSpanVector() {
        return new Vector2D(span.x, span.y);
    }
}
