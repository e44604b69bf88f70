/*
 * Base fragment for a grid of up to six image frames, all static image state living in Constants
 * and Editor. onCreate builds a confirm dialog, mask touch listeners for frames 1 to 4 and one
 * margin LayoutParams per frame. onActivityCreated shows each non-null frame's effect or original
 * bitmap according to its Editor flag. A double tap stores the frame number in sou and shows the
 * dialog; "yes" opens GalleryActivity with sou as request code, and onActivityResult puts the new
 * Constants image into that frame. onColorEffectChanged either shows a frame's effect bitmap or
 * cuts a picture to a mask shape.
 */
package com.ralvotia.photo_grid_maker;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvotia.LauncherActivity;
import com.ralvotia.R;
import com.ralvotia.custom_galry.GalleryActivity;
import com.ralvotia.photo_grid_maker.interfaces.OnColorEffectChangedListener;
import com.ralvotia.photo_grid_maker.interfaces.OnFrameDoubleTapListener;
import com.ralvotia.photo_grid_maker.listener.FrameTouchListener;
import com.ralvotia.photo_grid_maker.listener.MaskFrameTouchListener;
import com.ralvotia.utilities.Constants;

public class SuperFragment extends Fragment implements OnColorEffectChangedListener, GestureDetector.OnGestureListener, OnFrameDoubleTapListener {

    /**
     * Static, so shared by every instance; holds the zero-based index of the frame whose
     * replacement was confirmed, for example 2 after a double tap on frame 3.
     */
    public static int delatedValue = 0;
    protected FrameTouchListener frameTouch1;
    protected FrameTouchListener frameTouch2;
    protected FrameTouchListener frameTouch3;
    protected FrameTouchListener frameTouch4;
    protected FrameTouchListener frameTouch5;
    protected FrameTouchListener frameTouch6;
    public LinearLayout background;
    public Dialog alert_dialog;
    public RelativeLayout.LayoutParams lp;
    public RelativeLayout.LayoutParams lp1;
    public RelativeLayout.LayoutParams lp2;
    public RelativeLayout.LayoutParams lp3;
    public RelativeLayout.LayoutParams lp4;
    public RelativeLayout.LayoutParams lp5;
    /**
     * One-based number of the frame last double-tapped, defaulting to 1; it is both the gallery
     * request code and, minus one, the "from" extra.
     */
    public int sou = 1;
    public ImageView frame1;
    public ImageView frame2;
    public ImageView frame3;
    public ImageView frame4;
    public ImageView frame5;
    public ImageView frame6;
    public MaskFrameTouchListener touch1;
    public MaskFrameTouchListener touch2;
    public MaskFrameTouchListener touch3;
    public MaskFrameTouchListener touch4;
    public Constants.Frames no_of_frames = Constants.Frames.SINGLEFRAMES;

    /**
     * Reapplies the current Constants.count_selection as an equal margin on all four sides of each
     * present frame and requests layout, so a changed spacing shows without rebuilding params.
     * Pairs frame1 with lp up to frame6 with lp5, and needs onCreate to have created those params
     * first.
     */
    public void refreshSize() {
        if (frame1 != null) {
            lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame1.requestLayout();
        }
        if (frame2 != null) {
            lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame2.requestLayout();
        }
        if (frame3 != null) {
            lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame3.requestLayout();
        }
        if (frame4 != null) {
            lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame4.requestLayout();
        }
        if (frame5 != null) {
            lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame5.requestLayout();
        }
        if (frame6 != null) {
            lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection, Constants.count_selection);
            frame6.requestLayout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alert_dialog = null;
        alert_dialog = new Dialog(getActivity(), R.style.DialogSlideAnimationTopDown);
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.delete_dialog, null);
        alert_dialog.setContentView(view);
        alert_dialog.setCancelable(true);
        // getWindow can return null, so the transparent background and centring are applied only
        // when a window exists.
        if (alert_dialog.getWindow() != null) {
            // A transparent window background lets only the inflated layout's own drawing show
            // around the dialog content.
            alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert_dialog.getWindow().setGravity(Gravity.CENTER);
        }

        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alert_dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LauncherActivity.click = 4;
                // Saves the zero-based index in the static field before leaving, so it is still
                // readable while the gallery is open.
                delatedValue = sou - 1;
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // The extra is zero-based while the request code is one-based, so
                // onActivityResult's cases 1 to 6 map straight to frame1 to frame6; a tap on frame
                // 3 sends from=2 and request code 3.
                intent.putExtra("from", (sou - 1));
                intent.putExtra("multiple", true);
                intent.putExtra("isFromMain", true);
                // Started from the fragment rather than the activity, so the result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(intent, sou);
                alert_dialog.dismiss();
            }
        });

        // Each listener gets its one-based frame number, this fragment twice and a fresh
        // ScaleGestureListener, plus whatever the frame field holds at this point; only frames 1
        // to 4 get one.
        touch1 = new MaskFrameTouchListener(1, SuperFragment.this, new ScaleGestureListener(), frame1, this);
        touch2 = new MaskFrameTouchListener(2, SuperFragment.this, new ScaleGestureListener(), frame2, this);
        touch3 = new MaskFrameTouchListener(3, SuperFragment.this, new ScaleGestureListener(), frame3, this);
        touch4 = new MaskFrameTouchListener(4, SuperFragment.this, new ScaleGestureListener(), frame4, this);

        // All six params fill the parent with the same count_selection margin; refreshSize later
        // edits these same objects.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
        lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
        lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
        lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp3.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
        lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp4.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
        lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp5.setMargins(Constants.count_selection, Constants.count_selection, Constants.count_selection,
                Constants.count_selection);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // For each present frame, a set Editor flag shows the effect bitmap even when it is null,
        // while a clear flag shows the original only when it is non-null, so the frame otherwise
        // keeps its current image.
        Bitmap bitmap;

        if (frame1 != null) {
            // The flags are offset by one from the frames: ok_value belongs to frame1, ok_value1
            // to frame2, and so on to ok_value5 for frame6.
            if (Editor.ok_value) {
                bitmap = Constants.img_effects1;
                frame1.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image1;
                if (bitmap != null) {
                    frame1.setImageBitmap(bitmap);
                }
            }
            // CENTER_CROP scales the bitmap to cover the whole frame and trims the overflow, so
            // every grid cell is filled whatever the photo's aspect ratio.
            frame1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame1.invalidate();
        }


        if (frame2 != null) {
            if (Editor.ok_value1) {
                bitmap = Constants.img_effects2;
                frame2.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image2;
                if (bitmap != null) {
                    frame2.setImageBitmap(bitmap);
                }
            }
            frame2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame2.invalidate();
        }
        if (frame3 != null) {
            if (Editor.ok_value2) {
                bitmap = Constants.img_effects3;
                frame3.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image3;
                if (bitmap != null) {
                    frame3.setImageBitmap(bitmap);
                }
            }
            frame3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame3.invalidate();
        }
        if (frame4 != null) {
            if (Editor.ok_value3) {
                bitmap = Constants.img_effects4;
                frame4.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image4;
                if (bitmap != null) {
                    frame4.setImageBitmap(bitmap);
                }
            }
            frame4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame4.invalidate();
        }
        if (frame5 != null) {
            if (Editor.ok_value4) {
                bitmap = Constants.img_effects5;
                frame5.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image5;
                if (bitmap != null) {
                    frame5.setImageBitmap(bitmap);
                }
            }
            frame5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame5.invalidate();
        }
        if (frame6 != null) {
            if (Editor.ok_value5) {
                bitmap = Constants.img_effects6;
                frame6.setImageBitmap(bitmap);
            } else {
                bitmap = Constants.image6;
                if (bitmap != null) {
                    frame6.setImageBitmap(bitmap);
                }
            }
            frame6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame6.invalidate();
        }
    }

    /**
     * These gesture callbacks all return false or do nothing, so the fragment consumes none of
     * these events itself.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    /**
     * Handles only RESULT_OK. Clearing the frame's Editor flag makes later onActivityCreated calls
     * show the new original rather than an old effect; a null Constants image leaves the frame's
     * previous bitmap in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Editor.ok_value = false;
                    if (Constants.image1 != null) {
                        frame1.setImageBitmap(Constants.image1);
                    }
                    frame1.invalidate();
                    break;
                case 2:
                    Editor.ok_value1 = false;
                    if (Constants.image2 != null) {
                        frame2.setImageBitmap(Constants.image2);
                    }
                    frame2.invalidate();
                    break;
                case 3:
                    Editor.ok_value2 = false;
                    if (Constants.image3 != null) {
                        frame3.setImageBitmap(Constants.image3);
                    }
                    frame3.invalidate();
                    break;

                case 4:
                    Editor.ok_value3 = false;
                    if (Constants.image4 != null) {
                        frame4.setImageBitmap(Constants.image4);
                    }
                    frame4.invalidate();
                    break;
                case 5:
                    Editor.ok_value4 = false;
                    if (Constants.image5 != null) {
                        frame5.setImageBitmap(Constants.image5);
                    }
                    frame5.invalidate();
                    break;
                case 6:
                    Editor.ok_value5 = false;
                    if (Constants.image6 != null) {
                        frame6.setImageBitmap(Constants.image6);
                        frame6.invalidate();
                    }
                    break;

                default:
                    break;
            }
            // Asks the runtime to collect garbage so replaced bitmaps can be reclaimed sooner; the
            // call is only a hint.
            Runtime.getRuntime().gc();
        }
    }

    /**
     * A no-op; touches reported through this callback change nothing here.
     */
    @Override
    public void onTouch(int x, Matrix m) {

    }

    /**
     * effectCode 1 to 6 selects the frame; setting its flag makes onActivityCreated reapply the
     * effect bitmap if the view is built again, and any other code is ignored.
     */
    @Override
    public void onColorEffectChanged(final int effectCode) {

        switch (effectCode) {
            case 1:
                Editor.ok_value = true;
                frame1.setImageBitmap(Constants.img_effects1);
                frame1.invalidate();
                break;
            case 2:
                Editor.ok_value1 = true;
                frame2.setImageBitmap(Constants.img_effects2);
                frame2.invalidate();
                break;
            case 3:
                Editor.ok_value2 = true;
                frame3.setImageBitmap(Constants.img_effects3);
                frame3.invalidate();
                break;
            case 4:
                Editor.ok_value3 = true;
                frame4.setImageBitmap(Constants.img_effects4);
                frame4.invalidate();
                break;
            case 5:
                Editor.ok_value4 = true;
                frame5.setImageBitmap(Constants.img_effects5);
                frame5.invalidate();
                break;
            case 6:
                Editor.ok_value5 = true;
                frame6.setImageBitmap(Constants.img_effects6);
                frame6.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bitmap the size of the mask, draws the picture into it, then applies the mask with
     * DST_IN, which keeps picture pixels only where the mask is opaque, scaled by the mask's
     * alpha. Any exception is printed, and the frame keeps its old bitmap but is still
     * invalidated.
     */
    @Override
    public void onColorEffectChanged(Bitmap mask, ImageView frames, Matrix matrix, Bitmap originalBitmap, Bitmap alterBitmap, boolean isAlterBitmapUsed) {

        try {
            Bitmap result = Bitmap.createBitmap(mask.getWidth(),
                    mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The alternate bitmap is drawn with the given matrix unchanged, with no extra
            // scaling.
            if (isAlterBitmapUsed) mCanvas.drawBitmap(alterBitmap, matrix, null);
            else {
                // Picks the larger ratio so the picture covers the mask in both directions: a
                // 400x300 mask over a 200x200 picture gives max(2, 1.5) = 2, making it 400x400.
                // postScale changes the caller's matrix object in place.
                float mScaleFactor = Math.max((float) mask.getWidth() / originalBitmap.getWidth(), (float) mask.getHeight() / originalBitmap.getHeight());
                matrix.postScale(mScaleFactor, mScaleFactor);
                mCanvas.drawBitmap(originalBitmap, matrix, null);
            }
            // Drawn at the origin, the mask fills the whole result because the result was sized
            // from it.
            mCanvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            frames.setImageBitmap(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        frames.invalidate();
        Runtime.getRuntime().gc();
    }

    /**
     * Stores the frame number for the dialog's "yes" handler; the dialog is built in onCreate, so
     * this needs onCreate to have run.
     */
    @Override
    public void onDoubleTap(int sou) {
        this.sou = sou;
        alert_dialog.show();
    }

    /**
     * Values for one pinch step: scale factor, rotation in degrees, translation of the focus from
     * the pivot, and the allowed scale range.
     */
    private class TransformInfo {
        float pivotX;
        float pivotY;
        float minScaleLimit;
        float maxScaleLimit;

        float scale;
        float translateX;
        float translateY;
        float rotation;
    }

    /**
     * onScaleBegin fixes the pivot and starting span, and each onScale fills a TransformInfo from
     * them and returns false.
     */
    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        boolean rotateEnabled = true;
        boolean translateEnabled = true;
        boolean scaleEnabled = true;
        /**
         * Scale range 0.1 to 10, copied into each TransformInfo as its limits.
         */
        float minScale = 0.1f;
        float maxScale = 10.0f;
        private float mPivotX;
        private float mPivotY;
        private Vector2D mPrevSpanVector = new Vector2D();


        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {

            // The focus at gesture start becomes a fixed pivot; a start of (100, 200) and a
            // current focus of (130, 190) give a translation of (30, -10).
            mPivotX = detector.getFocusX();
            mPivotY = detector.getFocusY();
            // set copies the coordinates into this object and onScale never updates it, so
            // rotation is measured from the gesture's start.
            mPrevSpanVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector detector) {

            TransformInfo info = new TransformInfo();
            info.scale = scaleEnabled ? detector.getScaleFactor() : 1f;
            // Degrees from the starting span to the current one; a span turning from (1, 0) to (0,
            // 1) gives 90.
            info.rotation = rotateEnabled ? Vector2D.angleBetween(mPrevSpanVector, detector.getCurrentSpanVector()) : 0f;
            info.translateX = translateEnabled ? detector.getFocusX() - mPivotX : 0f;
            info.translateY = translateEnabled ? detector.getFocusY() - mPivotY : 0f;
            info.pivotX = mPivotX;
            info.pivotY = mPivotY;
            info.minScaleLimit = minScale;
            info.maxScaleLimit = maxScale;

            return false;
        }
    }
}
