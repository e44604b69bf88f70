/*
 * Displays frame drawables in a list, reports the tapped position to PhotoEditActivity via
 * onFrameClicked and marks the selected frame at 85% scale with a tinted background. Selection
 * state is the single lastPostion field, and a click rebinds the whole list so the previous
 * selection loses its highlight.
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

class FramesAdapter2 extends RecyclerView.Adapter<FramesAdapter2.MyViewHolder> {

    /**
     * Created once from the activity in the constructor and reused for each new row instead of
     * being looked up per call.
     */
    private final LayoutInflater inflater;
    private final OnFrameClickListener listener;
    private int[] arrayList;
    private Context context;
    /**
     * Initially 0, so the first frame is shown as selected from the start.
     */
    private int lastPostion=0;
    interface OnFrameClickListener {
        void onFrameClicked(int position);
    }

    FramesAdapter2(PhotoEditActivity mContext, int[] arrayList) {
        this.arrayList=arrayList;
        this.inflater = LayoutInflater.from(mContext);
        this.listener = mContext;
        context=mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.recyleview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.iv.setImageResource(arrayList[position]);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping position 2 makes lastPostion 2, sends 2 to the activity,
                // and the rebind highlights row 2 only.
                lastPostion=position;
                listener.onFrameClicked(position);
                notifyDataSetChanged();
            }
        });
        if(lastPostion==position){
            holder.iv.setScaleX(0.85f);
            holder.iv.setScaleY(0.85f);
            holder.iv.setBackgroundColor(ContextCompat.getColor(context, R.color.clickColor));
        } else {
            holder.iv.setScaleX(1f);
            holder.iv.setScaleY(1f);
            holder.iv.setBackgroundColor(0);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = (itemView.findViewById(R.id.viewReference));
        }
    }

}
