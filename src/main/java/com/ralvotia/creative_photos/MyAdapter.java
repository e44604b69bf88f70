/*
 * Shows a horizontal strip of thumbnails for one picker mode, chosen by FrameType. Effects and
 * color backgrounds bind bitmaps from a list, while the other modes bind drawable resource ids
 * from an array. Binding scales and highlights the selected item. A click stores the position,
 * casts the Context to the listener interface for the mode, calls it, and then rebinds every item.
 * In color background mode, each of the three sub-modes keeps its own selected index, and
 * setColorBgType switches between them.
 */
package com.ralvotia.creative_photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;
import com.ralvotia.utilities.Constants;

import java.util.ArrayList;

class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private ImageView lastClickedImg = null;
    /**
     * lastclicked holds the selection for the non-color modes, lastclicked4 for IMAGE_BORDER and
     * lastclicked5 for IMAGE_SHADOW; lastclicked6 below holds BG_COLOR.
     */
    private int lastclicked = 0, lastclicked4 = 0, lastclicked5=0;
    private LayoutInflater infalter;
    /**
     * The same Context is cast on click to the listener interface for the current mode, so it must
     * implement that interface or the cast throws ClassCastException.
     */
    private Context listener;
    private ArrayList<Bitmap> effect_images;
    private int[] icons;
    private int lay_res;
    /**
     * Ensures the shadow default of index 1 is applied only on the first switch to IMAGE_SHADOW,
     * so later switches keep the user's pick.
     */
    private boolean shadow_check_5 = false;
    private int lastclicked6 = 0;
    private FrameType type;
    private Constants.Color_bg colorBgType = Constants.Color_bg.BG_COLOR;

    /**
     * Use this constructor for EFFECTS and COLOR_BG, because those modes read only effect_images
     * and leave icons unset.
     */
    MyAdapter(Context listener, ArrayList<Bitmap> effect_images, FrameType type) {
        this.effect_images = effect_images;
        init(listener, type);
    }

    /**
     * Use this constructor for every other mode, which reads only icons.
     */
    MyAdapter(Context listener, int[] icons, FrameType type) {
        this.icons = icons;
        init(listener, type);
    }

    private Constants.Color_bg getColorBgType() {
        return colorBgType;
    }

    /**
     * Picks the item layout: color_item for COLOR_BG and effects_item for everything else.
     */
    private void init(Context listener, FrameType type) {
        this.type = type;
        this.listener = listener;
        infalter = LayoutInflater.from(listener);
        lastclicked = 0;
        switch (this.type) {
            case COLOR_BG:
                lay_res = R.layout.color_item;
                break;
            default:
                lay_res = R.layout.effects_item;
                break;
        }
    }

    /**
     * Changing the sub-mode changes which stored index counts as selected, so every item is
     * rebound to move the highlight.
     */
    void setColorBgType(Constants.Color_bg color_bg_type) {
        this.colorBgType = color_bg_type;
        switch (color_bg_type) {
            case IMAGE_SHADOW:
                if (!shadow_check_5) {
                    lastclicked5 = 1;
                    shadow_check_5 = true;
                }
                break;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count must come from the same source that onBindViewHolder reads for this mode.
        if (type == FrameType.EFFECTS || type == FrameType.COLOR_BG) {
            return effect_images.size();
        } else {
            return icons.length;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int p) {
        if (this.type == FrameType.COLOR_BG) {
            // Takes the stored index of the active sub-mode. For example, with IMAGE_BORDER and
            // lastclicked4 = 3, item 3 is the one that gets enlarged.
            int position = 0;
            switch (getColorBgType()) {
                case BG_COLOR:
                    position = lastclicked6;
                    break;
                case IMAGE_BORDER:
                    position = lastclicked4;
                    break;
                case IMAGE_SHADOW:
                    position = lastclicked5;
                    break;
            }

            // The selected color is enlarged to 1.2. The others shrink to 0.9 and lose any color
            // filter left on the recycled view.
            if (position == p) {
                holder.iv.setScaleX(1.2f);
                holder.iv.setScaleY(1.2f);
            } else {
                holder.iv.clearColorFilter();
                holder.iv.setScaleX(0.9f);
                holder.iv.setScaleY(0.9f);
            }
        } else if (lastclicked == p) {
            // A selected item in the other modes shrinks to 0.85 on the clickColor background.
            switch (this.type) {
                case EFFECTS:
                case OVERLAY:
                case BACKGROUNDS:
                case FRAMES_CLASSIC:
                case M_STICKERS:
                case FRAMES:
                    holder.iv.setScaleX(0.85f);
                    holder.iv.setScaleY(0.85f);
                    holder.iv.setBackgroundColor(ContextCompat.getColor(listener, R.color.clickColor));
                    break;
            }
        } else {
            // Resets scale and background, because a recycled view may still carry the highlight
            // from another position.
            holder.iv.setScaleX(1.0f);
            holder.iv.setScaleY(1.0f);
            holder.iv.setBackgroundColor(0x00000000);
        }
        // Effects and color backgrounds use bitmaps; the other modes use resource ids.
        switch (this.type) {
            case COLOR_BG:
            case EFFECTS:
                holder.iv.setImageBitmap(effect_images.get(p));
                break;
            default:
                holder.iv.setImageResource(icons[p]);
                break;
        }
        // The click handler captures this binding's p and holder, so it reports the position the
        // view was bound with.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyAdapter.this.type == FrameType.COLOR_BG) {
                    switch (getColorBgType()) {
                        case BG_COLOR:
                            // Each sub-mode stores its own index before notifying, so switching
                            // sub-modes later restores the right highlight.
                            lastclicked6 = p;
                            ((OnColoBgClickedListener) listener).onColorBgClicked(p);
                            break;
                        case IMAGE_BORDER:
                            lastclicked4 = p;
                            ((OnColoBgClickedListener) listener).onImageBorderColorSelected(p);
                            break;
                        case IMAGE_SHADOW:
                            lastclicked5 = p;
                            ((OnColoBgClickedListener) listener).onImageShadowColorSelected(p);
                            break;
                    }
                } else {
                    // Stored before the callback so the rebind below highlights the new item.
                    lastclicked = p;
                    switch (type) {
                        case EFFECTS:
                            ((OnEffectsClickedListener) listener).onEffectsClicked(p);
                            break;
                        case COLOR_BG:
                            ((OnColoBgClickedListener) listener).onColorBgClicked(p);
                            break;
                        case OVERLAY:
                            ((OnOverLayClickedListener) listener).onOverLayClicked(p);
                            break;
                        case FRAMES:
                        case FRAMES_CLASSIC:
                            // Clears the tint on the previously chosen frame view before the
                            // listener receives the new view, then remembers that new view.
                            if (lastClickedImg != null) {
                                lastClickedImg.clearColorFilter();
                            }
                            ((OnFrameSelectedListener) listener).onFrameSelected(p, holder.iv);
                            lastClickedImg = holder.iv;
                            break;
                        case BACKGROUNDS:
                            ((OnBackgroundClickedListener) listener).onBackgroundClicked(p);
                            break;
                    }
                }
                // Rebinds every item so the old selection loses its highlight and the new one
                // gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the RecyclerView.
        View v = infalter.inflate(lay_res, null);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    /**
     * Lets the caller set the selection for the non-color modes and redraw it.
     */
    public void setPosition(int position) {
        lastclicked = position;
        notifyDataSetChanged();
    }

    enum FrameType {
        FRAMES, EFFECTS, COLOR_BG, BACKGROUNDS, M_STICKERS, OVERLAY, FRAMES_CLASSIC
    }

    interface OnBackgroundClickedListener {
        void onBackgroundClicked(int position);
    }

    interface OnEffectsClickedListener {
        void onEffectsClicked(int position);
    }

    interface OnColoBgClickedListener {
        void onColorBgClicked(int position);

        void onImageBorderColorSelected(int position);

        void onImageShadowColorSelected(int position);
    }

    interface OnFrameSelectedListener {
        void onFrameSelected(int position, ImageView imageView);
    }

    interface OnOverLayClickedListener {
        void onOverLayClicked(int position);
    }

    /**
     * Caches the ImageView with id iv, which both item layouts must contain.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;

        MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
