/*
 * Lists color swatches from the colors array and marks the chosen one with its upview overlay. The
 * selected index is a static field shared by every instance. A tap updates that index and redraws
 * all items so only one marker is visible. It then reports the swatch view and index to
 * TextActivity through ColorAdapterInterface.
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

import com.ralvotia.interfaces.ColorAdapterInterface;
import com.ralvotia.interfaces.ItemClickListener;

public class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.Myholder> {
    /**
     * Selected index shared across all ColorAdapter1 instances; it is 0 before any tap, so the
     * first swatch starts marked.
     */
    public static int position;
    public final Animation bounce;
    ColorAdapterInterface colorCallback;
    public Context mcontext;
    public final int[] colors;
    public ItemClickListener clickListener;

    /**
     * The TextActivity is kept as the ColorAdapterInterface callback, so it must implement that
     * interface.
     */
    public ColorAdapter1(TextActivity textActivity, Context context, int[] colors) {
        this.mcontext = context;
        this.colors = colors;
        this.colorCallback = textActivity;
        this.bounce = AnimationUtils.loadAnimation(this.mcontext, R.anim.slide_in_left);
    }




    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final Myholder myholder, final int i) {
        myholder.background.setBackgroundColor(this.colors[i]);
        // Holders are reused, so the overlay is hidden on every bind and shown again only for the
        // selected index.
        myholder.upView.setVisibility(View.INVISIBLE);
        myholder.upView.clearAnimation();
        if (i == position) {
            myholder.upView.setVisibility(View.VISIBLE);
        }

        myholder.background.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The static index is set before notifyDataSetChanged so the rebind moves the
                // marker; then the callback gets the tapped view and its index.
                ColorAdapter1.position = i;
                ColorAdapter1.this.notifyDataSetChanged();
                ColorAdapter1.this.colorCallback.colorClick(myholder.background, i);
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
            this.background = view.findViewById(R.id.background);
            this.upView = view.findViewById(R.id.upview);
        }
    }
}
