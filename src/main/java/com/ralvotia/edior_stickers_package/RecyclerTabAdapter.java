/*
 * Shows one category of sticker thumbnails in a RecyclerView and reports the one the user taps
 * back to whoever started the hosting Activity. The constructor's type (0 to 9) picks which
 * Resource_Class array supplies the images, and the images array only sets the item count. Tapping
 * a thumbnail plays a bounce animation. When the animation ends, type and position are written to
 * the static tabPosition and stickerPosition, the Activity's result is set to RESULT_OK with an
 * empty Intent, and the Activity finishes. A static helper that rescales a Bitmap sits alongside.
 */
package com.ralvotia.edior_stickers_package;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvotia.R;
import com.ralvotia.Resource_Class;

/**
 * Binding branches on the instance field type. Every holder in one adapter therefore draws from
 * the same Resource_Class array, and a tab or page needs its own adapter instance to show another
 * category.
 */
public class RecyclerTabAdapter extends RecyclerView.Adapter<RecyclerTabAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * This Activity is used for Glide, for inflating layouts and for loading the animation. It is
     * also the Activity whose result is set and which is finished on a pick, so it must be the
     * screen that was started for a result.
     */
    Activity context;
    /**
     * Only images.length is read. It becomes getItemCount, while the pictures themselves come from
     * the Resource_Class array chosen by type.
     */
    private int[] images;
    /**
     * This holds a third of the screen width in pixels, set in init.
     */
    private int width;
    private int layout1;
    /**
     * Each onCreateViewHolder call overwrites this field, so it refers only to the most recently
     * inflated item view.
     */
    View tabView;
    public int type;
    /**
     * tabPosition and stickerPosition hold the last picked sticker's type and position. Being
     * static, they outlive this adapter and are shared by every instance.
     */
    public static int tabPosition;
    public static int stickerPosition;
    /**
     * These static fields are shared by every instance and outlive the adapter, like tabPosition.
     * No code here reads or writes them.
     */
    public static Bitmap bit_map_sticker;
    public static Drawable drawable;
    public static BodyImages bimages;

    /**
     * This is a callback that takes a single int. A listener of this type can be stored in the
     * static bimages field.
     */
    public interface BodyImages {
        public void bodyImages(int drawable);
    }

    /**
     * One field is shared by all holders. Each tap loads a fresh Animation into it, replacing the
     * previous one, and the listener attached to each Animation still captures its own holder and
     * position.
     */
    Animation bounce_done;

    /**
     * Passing a null images array throws a NullPointerException in the length print below, before
     * any binding happens.
     */
    public RecyclerTabAdapter(Activity context, int[] images, int type) {
        this.context = context;
        this.type = type;
        this.images = images;
        // init sets context again and computes width from the display metrics, so it must run
        // before either is used.
        init(context);
        System.out.println("lenght......" + images.length);

    }

    /**
     * Scales bm to exactly newWidth by newHeight; note the height argument comes before the width.
     * For example, a 200x100 bitmap called with newHeight 50 and newWidth 100 gets scaleWidth
     * 100/200 = 0.5 and scaleHeight 50/100 = 0.5, giving a 100x50 result. Unequal ratios stretch
     * the image, because the aspect ratio is not preserved.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The cast to float keeps the division from truncating. With int division, 100/200 would
        // give 0 and collapse the bitmap.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source rectangle, from (0,0) to width by height, is passed through the scale
        // matrix. The false filter flag skips bilinear filtering, so scaled pixels come out
        // blockier than a filtered scale would.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    private void init(Activity context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The value is widthPixels / 3 in integer division. For example, a 1080 px wide screen
        // gives 360, and 1081 px also gives 360.
        width = this.context.getResources().getDisplayMetrics().widthPixels / 3;

    }

    @Override
    public int getItemCount() {
        // The count comes from images, but onBindViewHolder indexes the Resource_Class array
        // chosen by type with the same position. That array must therefore have at least
        // images.length entries, or binding throws ArrayIndexOutOfBoundsException.
        return images.length;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each branch from 0 to 9 differs only in the Resource_Class array it loads from. For any
        // other type, nothing is loaded and no click listener is set, so a recycled holder keeps
        // whatever image and listener it had before.
        if (type == 0) {
            // Glide loads the entry asynchronously into tabImage. A recycled holder's earlier
            // request for the same view is replaced, so a stale image does not land on the new
            // position.
            Glide.with(context).load(Resource_Class.animalFlag[position]).into(holder.tabImage);
            System.out.println("pppppppppppp........." + type + "        " + position);
            // The listener is set again on every bind, so a recycled holder always captures the
            // current position rather than the one it was first bound to.
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap loads a new Animation instead of reusing one, so every tap gets its
                    // own listener and its own onAnimationEnd.
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    // The listener is attached right after startAnimation. This still takes effect
                    // because the animation only begins running on a later frame, after this click
                    // handler has returned on the UI thread.
                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The result is delivered only once the bounce has played to its end.
                            // Rapid repeated taps start new animations, and each one that
                            // completes runs this block again.
                            Intent intent = new Intent();
                            System.out.println("type........." + type + "pos........" + position);

                            // The chosen category and index leave through these static fields, not
                            // the Intent, so the caller reads tabPosition and stickerPosition once
                            // the result arrives. They must be set before finish() is called.
                            tabPosition = type;
                            stickerPosition = position;
                            // The Intent carries no extras.
                            context.setResult(Activity.RESULT_OK, intent);

                            // finish closes the picker, and the caller then receives RESULT_OK and
                            // reads the static fields. The flag added to the Intent afterwards is
                            // not seen by setResult's earlier use of it.
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            });
        } else if (type == 1) {
            // This works like branch 0 but reads Resource_Class.birdFlag.
            Glide.with(context).load(Resource_Class.birdFlag[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            // The static fields are set before setResult here, while the other
                            // branches set them after it. Every branch still sets them before
                            // finish, which is the order the caller depends on.
                            stickerPosition = position;
                            tabPosition = type;
                            context.setResult(Activity.RESULT_OK, intent);

                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            });
        } else if (type == 2) {
            // This works like branch 0 but reads Resource_Class.birthdayFlag.
            Glide.with(context).load(Resource_Class.birthdayFlag[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            // setResult only records the result on the Activity, which is
                            // delivered after finish. Assigning the statics between the two calls
                            // therefore still reaches the caller in time.
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        } else if (type == 3) {
            // This works like branch 0 but reads Resource_Class.flower_ids.
            Glide.with(context).load(Resource_Class.flower_ids[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        } else if (type == 4) {
            // This works like branch 0 but reads Resource_Class.friend_ids.
            Glide.with(context).load(Resource_Class.friend_ids[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        } else if (type == 5) {
            // This works like branch 0 but reads Resource_Class.fruit_ids.
            Glide.with(context).load(Resource_Class.fruit_ids[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        } else if (type == 6) {
            // This works like branch 0 but reads Resource_Class.ghost_ids.
            Glide.with(context).load(Resource_Class.ghost_ids[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        } else if (type == 7) {
            // This works like branch 0 but reads Resource_Class.loveFlag.
            Glide.with(context).load(Resource_Class.loveFlag[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            });
        } else if (type == 8) {
            // This works like branch 0 but reads Resource_Class.smileyFlag.
            Glide.with(context).load(Resource_Class.smileyFlag[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            });
        } else if (type == 9) {
            // This is the last handled category and reads Resource_Class.tatooFlag. Its value 9 is
            // the highest type that gets a picture and a click listener.
            Glide.with(context).load(Resource_Class.tatooFlag[position]).into(holder.tabImage);
            holder.tabImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bounce_done = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    holder.tabImage.startAnimation(bounce_done);

                    bounce_done.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent();
                            context.setResult(Activity.RESULT_OK, intent);
                            stickerPosition = position;
                            tabPosition = type;
                            context.finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                }
            });
        }
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the layout's root parameters be resolved against it.
        tabView = LayoutInflater.from(context).inflate(R.layout.tabslayout, parent, false);
        return new MyViewHolder(tabView);
    }

    /**
     * The holder caches the two child views so binding does not repeat the findViewById lookups on
     * every scroll.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tabImage;
        RelativeLayout relayLayout;

        public MyViewHolder(View view) {
            super(view);
            // The layout must contain an ImageView with id imtabs. Otherwise tabImage is null and
            // binding fails on it.
            tabImage = view.findViewById(R.id.imtabs);
            relayLayout = view.findViewById(R.id.relay);

            // The whole item view gets this holder as its click listener. Since its onClick does
            // nothing, taps outside the image do nothing, and picking happens only through the
            // listener that onBindViewHolder sets on tabImage.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
