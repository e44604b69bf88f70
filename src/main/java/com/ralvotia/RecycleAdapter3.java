/*
 * Binds a string array to a grid of cells and draws each cell as a font sample or as a colour
 * swatch, by the mode fixed at construction. The listener field is read when a tap happens, so
 * setClickListener can be called before or after the grid is shown.
 */
package com.ralvotia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.interfaces.ItemClickListener;

/**
 * Grid of the text screen: in font mode each cell shows a sample in the font named by its item
 * (assets/fonts/), otherwise each cell shows the colour of its gradient hex. A tap reports the
 * cell's position to the ItemClickListener.
 */
public class RecycleAdapter3 extends RecyclerView.Adapter<RecycleAdapter3.Holder> {
    private final Context context;
    private final String[] items;
    private final boolean fontMode;
    private ItemClickListener clickListener;

    public RecycleAdapter3(Context context, String[] items, boolean fontMode) {
        this.context = context;
        this.items = items;
        this.fontMode = fontMode;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recycle_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (fontMode) {
            holder.cell.setText("Abc");
            // createFromAsset throws when the file is missing, so every item must be a file name
            // under assets/fonts/. A new Typeface is loaded on each bind.
            holder.cell.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + items[position]));
        } else {
            holder.cell.setText("");
            // parseColor takes forms such as "#FF0000" (red) or "#80FF0000" and throws
            // IllegalArgumentException on anything it can't read.
            holder.cell.setBackgroundColor(Color.parseColor(items[position]));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at tap time, not captured at bind, so it follows later
                    // moves. It is RecyclerView.NO_POSITION (-1) when the item is gone.
                    clickListener.onClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView cell;

        Holder(View view) {
            super(view);
            cell = view.findViewById(R.id.cell);
        }
    }
}
