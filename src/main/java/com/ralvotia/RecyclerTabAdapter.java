/*
 * Lists face-part images in a grid and turns a tap into a pick. After the bounce ends, it writes
 * the part code and index into two static fields and closes the hosting activity. The result
 * Intent is empty, so the pick reaches the caller only through those fields. They keep their
 * values until the next completed tap.
 */
package com.ralvotia;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * The face-part twin of edior_stickers_package.RecyclerTabAdapter: shows images[position], and a
 * tap bounces the part, leaves type and position in tabPosition and stickerPosition, and closes
 * the picker with RESULT_OK. The type is FunnyMainActivity.selectItem's code for the part.
 */
public class RecyclerTabAdapter extends RecyclerView.Adapter<RecyclerTabAdapter.MyViewHolder> {
    /**
     * These are static and shared by every instance, so they outlive the finished picker and hold
     * whatever the last completed tap wrote.
     */
    public static int tabPosition;
    public static int stickerPosition;
    private final Activity context;
    private final int[] images;
    private final int type;

    public RecyclerTabAdapter(Activity context, int[] images, int type) {
        this.context = context;
        this.images = images;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // images holds drawable resource ids, which Glide loads as its model.
        Glide.with(context).load(images[position]).into(holder.tabImage);
        holder.tabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
                bounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Written only in onAnimationEnd, so the activity closes after the bounce
                        // rather than at the tap.
                        tabPosition = type;
                        // This adapter never changes images, so the bind-time index still names
                        // the tapped image.
                        stickerPosition = position;
                        context.setResult(Activity.RESULT_OK, new Intent());
                        context.finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                holder.tabImage.startAnimation(bounce);
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tabslayout, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView tabImage;

        public MyViewHolder(View view) {
            super(view);
            tabImage = view.findViewById(R.id.imtabs);
        }
    }
}
