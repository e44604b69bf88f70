/*
 * Shows a list of image files as square tiles, each half the screen width wide. The first view
 * holder created computes that width from the display metrics. Each bind then sizes the tile to
 * width by width and loads the file with Glide, using a placeholder and a half-size thumbnail.
 */
package com.ralvotia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.MyViewHolder> {

    /**
     * The adapter's only data source: the item count and each bound image both come from this
     * list.
     */
    private ArrayList<File> moviesList;
    private Context context;
    /**
     * Set when a view holder is created, which always happens before any bind, so onBindViewHolder
     * never sees it unset.
     */
    private int width;

    public OfflineAdapter(Context context, ArrayList<File> moviesList) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Setting both sides to the same value keeps every tile square. For example, on a
        // 1080-pixel-wide screen each tile is 540×540.
        holder.itemView.getLayoutParams().width = width;
        holder.itemView.getLayoutParams().height = width;
        Glide.with(context).load(moviesList.get(position)).apply(new RequestOptions().placeholder(R.drawable.sqare_load)).thumbnail(0.5f).into(holder.menuItemImage);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_frame_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView menuItemImage;

        public MyViewHolder(View view) {
            super(view);
            // Half the screen width in pixels, using integer division, so a 1081-pixel screen
            // gives 540.
            width = context.getResources().getDisplayMetrics().widthPixels / 2;

            menuItemImage = (ImageView) view.findViewById(R.id.theme_img);
        }
    }
}
