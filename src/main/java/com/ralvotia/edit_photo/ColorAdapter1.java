/*
 * Lists in-memory Bitmaps as tappable thumbnails and reports the chosen index to PhotoEditActivity
 * through onClickingViewColor. The current choice is held in lastPostion. Each click stores it,
 * notifies the activity, then calls notifyDataSetChanged so every visible row is rebound with
 * either the highlighted or the normal look.
 */
package com.ralvotia.edit_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;

import java.util.ArrayList;

class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.MyViewHolder> {
    /**
     * Defaults to 0, so the first bitmap is drawn highlighted until the user picks another.
     */
    private int lastPostion=0;
    private final Context context;
    private final onClickingView listener;
    /**
     * Item count and item images both come from this list, so its indices match the positions sent
     * to the listener.
     */
    private ArrayList<Bitmap> arrayList;
    interface onClickingView{
        void onClickingViewColor(int s);
    }
    ColorAdapter1(PhotoEditActivity photoEditActivity, ArrayList<Bitmap> arrayList) {
        context=photoEditActivity;
        this.arrayList=arrayList;
        listener=photoEditActivity;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.imageView.setImageBitmap(arrayList.get(position));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped index before the rebind, because onBindViewHolder compares
                // each position against this field to decide which row is highlighted.
                lastPostion=position;
                listener.onClickingViewColor(position);
                notifyDataSetChanged();
            }
        });

        if(lastPostion==position){
            holder.imageView.setScaleX(0.85f);
            holder.imageView.setScaleY(0.85f);
            holder.imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.clickColor));
        } else {
            holder.imageView.setScaleX(1f);
            holder.imageView.setScaleY(1f);
            holder.imageView.setBackgroundColor(0);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(context).inflate(R.layout.recyleview,parent,false);
        return new MyViewHolder(mView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.viewReference);
        }
    }
}
