/*
 * Binds each drawable id of the array to an image in a tabslayout cell; a tap calls the listener
 * with the adapter's tab and the cell's current position.
 */
package com.ralvotia.funny_photo.stickerFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;

/** Grid of one StickerDialog tab: a tap hands the tab and the sticker's position to the host. */
public class StickerAdapater extends RecyclerView.Adapter<StickerAdapater.Holder> {

    public interface OnClickingViewListener {
        /**
         * type receives the tab the adapter was made with; position is the sticker's index in that
         * tab's array.
         */
        void onClickingViewPreview(int type, int position);
    }

    private final Context context;
    private final int[] stickers;
    private final int tab;
    private final OnClickingViewListener listener;

    public StickerAdapater(Context context, int[] stickers, int tab, OnClickingViewListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.tab = tab;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tabslayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.image.setImageResource(stickers[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the index follows the item if the list shifts; it is
                // NO_POSITION, -1, for an item being removed.
                listener.onClickingViewPreview(tab, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per drawable id; an empty array shows an empty grid.
        return stickers.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            // tabslayout must hold an ImageView with id imtabs, or image is null.
            image = view.findViewById(R.id.imtabs);
        }
    }
}
