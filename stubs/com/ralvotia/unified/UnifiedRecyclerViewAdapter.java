// Stand-in for the app's native-ad grid adapter, ad code that rests on the ads SDK, which can't be
// had here. App Gallery only uses it when an ad has loaded, which never happens with the stand-in;
// it shows the saved images as OfflineAdapter does and leaves ad cells empty.
package com.ralvotia.unified;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvotia.R;

import java.io.File;
import java.util.List;

public class UnifiedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Object> items;

    public UnifiedRecyclerViewAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof File ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.square_frame_item, parent, false);
        int side = context.getResources().getDisplayMetrics().widthPixels / 2;
        view.setLayoutParams(new RecyclerView.LayoutParams(side * (viewType + 1), side));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            Glide.with(context).load(items.get(position)).placeholder(R.drawable.sqare_load)
                    .into((ImageView) holder.itemView.findViewById(R.id.theme_img));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
