/*
 * Lists thumbnails, taken either from bitmaps or from drawable resource ids, and marks one
 * selected position whose look depends on the item type given at construction. Binding reads
 * lastPos to style the selected cell and resets every other cell. A tap records the position and
 * tells the hosting Context through the listener interface that matches the type. For most types
 * it then refreshes the whole list so the highlight moves, while sticker colors rescale the old
 * and new views directly. The Context must implement the listener for the chosen type.
 */
package com.ralvotia.photo_grid_maker.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;
import com.ralvotia.utilities.Constants;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class BgViewRecyclerAdapter extends RecyclerView.Adapter<BgViewRecyclerAdapter.BgViewHolder> {

    private int layout;
    private Constants.ItemType frameType;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Selected position, 0 until a tap or setPosition changes it; it is read only when cells are
     * bound.
     */
    private int lastPos = 0;
    /**
     * Image view of the last selected cell, so a later tap can undo its tint or scale without
     * rebinding.
     */
    private ImageView lastClicked = null;
    /**
     * Chooses which source getItemCount and binding read; the other source keeps its initial
     * value, an empty list or null.
     */
    private final boolean isBitmapBased;
    private int[] array;
    private ArrayList<Bitmap> color_bitmap = new ArrayList<>();
    private int color;

    public BgViewRecyclerAdapter(Context context, ArrayList<Bitmap> color_bitmap, Constants.ItemType itemType) {

        this.color_bitmap = color_bitmap;
        isBitmapBased = true;
        init(context, itemType);
    }

    public BgViewRecyclerAdapter(Context context, int[] array, Constants.ItemType frameType) {
        this.array = array;
        isBitmapBased = false;
        init(context,frameType);
    }



    /**
     * Shared constructor setup: STICKER_COLOR cells use color_item, every other type uses
     * effects_item, and the highlight color is resolved once here.
     */
    private void init(Context context,Constants.ItemType itemType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.frameType = itemType;
        color=ContextCompat.getColor(context, R.color.clickColor);
        switch (itemType){
            case STICKER_COLOR:
                layout=R.layout.color_item;
                break;
            default:
                layout=R.layout.effects_item;
        }

    }


    @Override
    public int getItemCount() {
        if (isBitmapBased)
            return color_bitmap.size();
        else
            return array.length;
    }

    @Override
    public void onBindViewHolder(final BgViewHolder holder, final int position) {
        if (isBitmapBased)
            holder.iv.setImageBitmap(color_bitmap.get(position));
        else
            holder.iv.setImageResource(array[position]);

        // In the selected cell, FRAMES gets a tint over the image and BACKGROUND, EFFECTS and
        // OVERLAYS get a highlight background. Sticker colors grow to 1.1 while all other types
        // shrink to 0.85.
        if (position == lastPos){
            if (frameType==Constants.ItemType.FRAMES)
                holder.iv.setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
            if (frameType==Constants.ItemType.BACKGROUND || frameType==Constants.ItemType.EFFECTS || frameType==Constants.ItemType.OVERLAYS){
                holder.iv.setBackgroundColor(ContextCompat.getColor(context,R.color.clickColor));
            }
            else
                holder.iv.setBackgroundColor(0);
            if (frameType==Constants.ItemType.STICKER_COLOR){
                holder.iv.setScaleX(1.1f);
                holder.iv.setScaleY(1.1f);
            }
            else {
                holder.iv.setScaleX(0.85f);
                holder.iv.setScaleY(0.85f);
            }

            // Remembered so that a later frame or sticker-color tap can undo this cell's styling
            // directly.
            lastClicked=holder.iv;
        }
        else{
            // Every other cell is reset, because a recycled view may still carry the tint,
            // background or scale of an earlier selection.
            holder.iv.clearColorFilter();
            holder.iv.setBackgroundColor(0);
            holder.iv.setScaleX(1f);
            holder.iv.setScaleY(1f);
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case casts the Context to the listener for that type, which throws
                // ClassCastException if the host does not implement it.
                switch (frameType){
                    case BACKGROUND:
                        lastPos=position;
                        ((OnBgItemClickedListener)(context)).onBgItemClicked(position,holder.iv);
                        break;
                    case FRAMES:
                        lastPos=position;
                        // Clears the old tint at once; notifyDataSetChanged then rebinds every
                        // cell against the new lastPos.
                        if (lastClicked!=null){
                            lastClicked.clearColorFilter();
                        }
                        ((OnFrameSelectedListener)(context)).onFrameSelected(position,holder.iv);
                        notifyDataSetChanged();
                        lastClicked=holder.iv;
                        return;
                    // STICKER_COLOR does not refresh the list; it rescales views directly and
                    // keeps lastPos for a later rebind.
                    case STICKER_COLOR:
                        lastPos=position;
                        if (lastClicked!=null) {
                            lastClicked.setScaleX(1f);
                            lastClicked.setScaleY(1f);
                        }
                        holder.iv.setScaleX(1.1f);
                        holder.iv.setScaleY(1.1f);
                        lastClicked=holder.iv;
                        ((OnColorBgSelectedListener)(context)).onColorBgSelected(position,holder.iv);
                        return;
                    case EFFECTS:
                        lastPos=position;
                        ((OnColorEffectSelectedListener)(context)).onColorEffectSelected(position,holder.iv);
                        break;
                    case OVERLAYS:
                        lastPos=position;
                        ((OnOverlayItemClickedListener)(context)).onOverlayItemClicked(position,holder.iv);
                        break;
                    // Types without their own case report through the background listener, but
                    // they keep lastPos and skip the refresh.
                    default:
                        ((OnBgItemClickedListener) (context)).onBgItemClicked(position,holder.iv);
                        return;
                }
                // Reached by BACKGROUND, EFFECTS and OVERLAYS; rebinding every cell moves the
                // highlight to the new lastPos.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layout, parent, false);
        return new BgViewHolder(view);
    }

    /**
     * Sets the selected position without refreshing, so the change shows only when cells are next
     * bound, for example after notifyDataSetChanged.
     */
    public void setPosition(int index){
        this.lastPos=index;
    }

    class BgViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv;

        BgViewHolder(View view) {
            super(view);
            // Both item layouts must contain a view with the id iv.
            iv = view.findViewById(R.id.iv);
        }

    }

    public interface OnBgItemClickedListener {

        void onBgItemClicked(int position,ImageView clicked);

    }

    public interface OnColorBgSelectedListener {

        void onColorBgSelected(int position,ImageView clicked);

    }

    public interface OnColorEffectSelectedListener {

        void onColorEffectSelected(int position,ImageView clicked);

    }

    public interface OnOverlayItemClickedListener {

        void onOverlayItemClicked(int position,ImageView clicked);

    }

    public interface OnFrameSelectedListener {

        void onFrameSelected(int position, ImageView imageView);

    }
}
