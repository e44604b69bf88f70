/*
 * Shows a row of drawable-resource thumbnails, passes the tapped index to the hosting
 * PhotoEditActivity and highlights one item by shrinking it and tinting its background. The
 * selected index is kept in lastPostion: a tap updates it, calls the listener, then rebinds every
 * row so only that row stays highlighted.
 */
package com.ralvotia.edit_photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotia.R;

class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first item appears selected before any tap.
     */
    private int lastPostion=0;
    private onClickingView listener;
    /**
     * Drawable resource IDs, one per item; its length is the item count.
     */
    private int[] arrayList;
    interface onClickingView{
        void onClickingViewBackground(int s);
    }

    /**
     * PhotoEditActivity must implement onClickingView, since it is stored as the listener.
     */
    BackgroundAdapter(PhotoEditActivity mContext, int[] arrayList) {
        this.arrayList=arrayList;
        this.listener = mContext;
        context=mContext;
    }
    @Override
    public int getItemCount() {
        return arrayList.length;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.imageView.setImageResource(arrayList[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With item 0 selected, tapping item 3 sets this to 3 and passes 3 to the
                // listener. The full rebind then shrinks item 3 and restores item 0.
                lastPostion=position;
                listener.onClickingViewBackground(position);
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
