/*
 * Shows a second row of color swatches for TextActivity and reports taps through
 * ColorAdapterInterface2.colorhanged. It keeps its own static selected index, separate from
 * ColorAdapter1's. Unlike that adapter, it lets the palette be swapped at runtime through
 * changeColor, which resets the selection to the first swatch.
 */
package com.ralvotia;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.interfaces.ColorAdapterInterface2;
import com.ralvotia.interfaces.ItemClickListener;

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.Myholder> {
    /**
     * Shared by every ColorAdapter2 instance, so a new adapter shows the last selection until
     * changeColor or a tap changes it.
     */
    public static int position;
    public final Animation bounce;
    ColorAdapterInterface2 colorCallback;
    public Context mcontext;
    public int[] colors;
    public ItemClickListener clickListener;

    public ColorAdapter2(TextActivity textActivity, Context context, int[] colors) {
        this.mcontext = context;
        this.colors = colors;
        this.colorCallback = textActivity;
        this.bounce = AnimationUtils.loadAnimation(this.mcontext, R.anim.slide_in_left);
    }

    /**
     * Replaces the palette and moves the selection to index 0, so a shorter array never leaves it
     * pointing past the end; then every swatch is rebound.
     */
    public void changeColor(int[] colors) {

        this.colors = colors;
        ColorAdapter2.position = 0;
        this.notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final Myholder myholder, final int i) {

        myholder.background.setBackgroundColor(colors[i]);
        // The overlay is hidden on each bind and shown only on the swatch whose index matches the
        // static selection.
        myholder.upView.setVisibility(View.INVISIBLE);
        myholder.upView.clearAnimation();
        if (i == position) {
            myholder.upView.setVisibility(View.VISIBLE);
        }
        System.out.println("qqqqqqqqqqqqqqqqqq    11111111111      "+i);
        myholder.background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The selection is stored before the redraw so the marker moves to this swatch,
                // then the callback receives the swatch view and its index.
                position = i;
                System.out.println("qqqqqqqqqqqqqqqqqq    22222222222      "+i);
                ColorAdapter2.this.notifyDataSetChanged();
                ColorAdapter2.this.colorCallback.colorhanged(myholder.background,i);
            }
        });
    }

    public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Myholder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_view_layout, viewGroup, false));
    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class Myholder extends RecyclerView.ViewHolder {
        LinearLayout background;
        LinearLayout upView;

        public Myholder(View view) {
            super(view);
            // Holders are marked not recyclable, so RecyclerView does not put them back in its
            // pool for reuse by other positions.
            setIsRecyclable(false);
            this.background = view.findViewById(R.id.background);
            this.upView = view.findViewById(R.id.upview);
        }
    }
}
