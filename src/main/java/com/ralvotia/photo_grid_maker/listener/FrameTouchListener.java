/*
 * Lets the user drag, pinch-zoom and rotate the image inside one collage frame by editing an image
 * matrix. Each touch first goes to the custom scale detector and to a GestureDetector that reports
 * double taps. The action type then sets the mode and rebuilds matrix from the snapshot in
 * savedMatrix taken when the gesture began. After every event the matrix is applied to the view
 * and passed, with the frame position, to the fragment's onTouch.
 */
package com.ralvotia.photo_grid_maker.listener;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralvotia.photo_grid_maker.CollageActivity;
import com.ralvotia.photo_grid_maker.ScaleGestureDetector;
import com.ralvotia.photo_grid_maker.SuperFragment;
import com.ralvotia.photo_grid_maker.interfaces.OnFrameDoubleTapListener;

public class FrameTouchListener implements View.OnTouchListener {

    private final ScaleGestureDetector mScaleGestureDetector;
    /**
     * Becomes true on the first ACTION_DOWN, so the view's own matrix is copied only once and
     * later gestures continue from matrix.
     */
    private boolean stored = false;
    private float startRotation = 0;

    // these matrices will be used to scale points of the image
    private final ImageView frame;
    /**
     * Current transform of the image, kept across gestures.
     */
    private final Matrix matrix;
    private final int position;
    /**
     * Copy of matrix taken when a drag or pinch starts; each move rebuilds from it so that changes
     * do not compound.
     */
    private final Matrix savedMatrix;

    // The 3 states (events) which the user is trying to perform

    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;

    // these PointF objects are used to record the point(s) the user is
    // touching
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Distance between the fingers when the second pointer went down; the zoom factor is measured
     * against it.
     */
    private float oldDist = 1f;
    /**
     * Set when a second pointer goes down and cleared when a pointer lifts or a new ACTION_DOWN
     * arrives; rotation is applied only while it is set.
     */
    private float[] lastEvent = null;
    private int mode = NONE;
    private final SuperFragment fragment;
    private final GestureDetector gestureDetector;


    public FrameTouchListener(int position, SuperFragment fragment, SuperFragment.ScaleGestureListener mScaleGestureListener, ImageView frame,
                              OnFrameDoubleTapListener frameDoubleTapListener) {
        super();
        mScaleGestureDetector = new ScaleGestureDetector(mScaleGestureListener);
        this.frame = frame;
        this.matrix = new Matrix();
        this.position = position;
        this.savedMatrix = new Matrix();
        this.fragment = fragment;
        // The fragment serves as the OnGestureListener; the listener below adds double-tap
        // handling.
        gestureDetector=new GestureDetector(fragment);
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Reports the frame number given at construction to the double-tap callback.
                frameDoubleTapListener.onDoubleTap(position);
                return false;
            }


            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }


    /**
     * Determine the point between the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers: (0,0) and (100,40) give (50,20).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);

    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance: pointers at (0,0) and (30,40) are 50 apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x + y * y));

    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // handle touch events here
        ImageView view = (ImageView) v;
        mScaleGestureDetector.onTouchEvent(view, motionEvent);

        // While a scale gesture is running the GestureDetector is skipped, so a pinch is not also
        // read as a tap.
        boolean retval = mScaleGestureDetector.isInProgress();
        if (!retval)
            retval = gestureDetector.onTouchEvent(motionEvent);


        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Copying the current image matrix before switching to MATRIX scaling keeps the
                // image where the previous scale type had drawn it.
                if (!stored) {
                    Matrix viewMatrix = this.frame.getImageMatrix();
                    this.matrix.set(viewMatrix);
                    this.frame.setScaleType(ImageView.ScaleType.MATRIX);
                    stored = true;
                }

                // Records for the activity which frame was touched last.
                CollageActivity.suresh();
                CollageActivity.clicked_frame_number=position;
                savedMatrix.set(this.matrix);
                start.set(motionEvent.getX(), motionEvent.getY());
                mode = DRAG;
                lastEvent = null;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // Snapshot of the distance, midpoint and angle when the second finger lands; later
                // moves scale and rotate relative to these values.
                oldDist = spacing(motionEvent);
                savedMatrix.set(this.matrix);
                midPoint(mid, motionEvent);
                mode = ZOOM;

                this.lastEvent = new float[4];
                this.lastEvent[0] = motionEvent.getX(0);
                this.lastEvent[1] = motionEvent.getX(1);
                this.lastEvent[2] = motionEvent.getY(0);
                this.lastEvent[3] = motionEvent.getY(1);
                this.startRotation = rotation(motionEvent);

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the gesture, and moves are ignored until a
                // finger goes down again.
                mode = NONE;
                this.lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) {
                    // The drag offset is measured from the first touch: a start of (100,50) and a
                    // finger at (130,40) translate savedMatrix by (30,-10).
                    matrix.set(savedMatrix);
                    matrix.postTranslate(motionEvent.getX() - start.x, motionEvent.getY() - start.y);
                    // create the transformation in the matrix of points
                } else if (mode == ZOOM) {
                    // Zoom and rotation need exactly two pointers; with three or more, the matrix
                    // is left unchanged.
                    if(motionEvent.getPointerCount()==2) {
                        float newDist = spacing(motionEvent);
                        matrix.set(savedMatrix);
                        // Scaling is skipped when the fingers are 10 pixels or less apart;
                        // otherwise a distance of 200 over an initial 100 doubles the image about
                        // the midpoint.
                        if (newDist > 10f) {

                            float scale;
                            scale = newDist / oldDist;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        if (lastEvent != null) {
                            float newRot = rotation(motionEvent);
                            // Rotation is the change in angle of the line between the fingers
                            // since the pinch began, turned about the view's center rather than
                            // the midpoint.
                            float r = newRot - this.startRotation;
                            matrix.postRotate(r, this.frame.getMeasuredWidth() / 2, this.frame.getMeasuredHeight() / 2);
                        }
                    }

                }

                break;
        }
        // Runs for every action, so the fragment receives the matrix even when nothing changed.
        view.setImageMatrix(matrix);
        fragment.onTouch(position,this.matrix);
        view.invalidate();
        // When neither detector claimed the event, the scale detector receives it again, and its
        // answer decides whether the touch is consumed.
        return retval || mScaleGestureDetector.onTouchEvent(view, motionEvent);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    public float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180: a delta of
        // (10,10) gives 45.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


}
