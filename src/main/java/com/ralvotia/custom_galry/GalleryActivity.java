/*
 * Once the storage permission is granted, walks all of external storage for photos, sorts them
 * newest first and shows them in a three-column grid. Taps toggle files in and out of picked,
 * whose order becomes slot order. Done decodes pick n into Constants.image n, records the paths
 * and starts the collage or scrap-book screen. In replace mode it refills just one slot and
 * returns RESULT_OK instead.
 */
package com.ralvotia.custom_galry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvotia.R;
import com.ralvotia.creative_photos.ScrapBookActivity;
import com.ralvotia.cropimage.CropImage;
import com.ralvotia.marshmallow.MyMarshmallow;
import com.ralvotia.photo_grid_maker.CollageActivity;
import com.ralvotia.utilities.Constants;
import com.ralvotia.utilities.Images;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks photos from the device's storage, newest first. "type" 5 picks 1 to 6 for a collage, 6
 * picks 1 to 10 for a scrap book; "isFromMain" picks one for the collage frame "from". The picks
 * are decoded to about screen size into Constants.image1..N and kept in Constants.paths.
 */
public class GalleryActivity extends AppCompatActivity {
    private final List<File> photos = new ArrayList<>();
    /**
     * Tap order is kept and decides which Constants slot each photo fills.
     */
    private final List<File> picked = new ArrayList<>();
    private TextView count;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_layout);
        boolean replace = getIntent().getBooleanExtra("isFromMain", false);
        // Replace mode allows one pick. Otherwise type 6 allows 10, and any other type, or none,
        // allows 6.
        limit = replace ? 1 : getIntent().getIntExtra("type", 5) == 6 ? 10 : 6;
        count = findViewById(R.id.gallery_count);
        final RecyclerView grid = findViewById(R.id.gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new PhotoAdapter());
        findViewById(R.id.gallery_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        showCount();
        MyMarshmallow.checkStorage(this, new MyMarshmallow.OnPermissionRequestListener() {
            @Override
            public void onPermissionAvailable() {
                // Runs inside the grant callback, so the grid stays empty until permission is
                // given.
                collect(Environment.getExternalStorageDirectory());
                Collections.sort(photos, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // Larger lastModified sorts first, so the newest file heads the grid.
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                grid.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void collect(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for folders that can't be read, and those are skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                photos.add(file);
            }
        }
    }

    private void showCount() {
        count.setText(picked.size() + " / " + limit);
    }

    private void toggle(File photo) {
        // remove returns true when the photo was already picked, so a second tap unpicks it. A
        // pick beyond the limit is refused with a toast.
        if (picked.remove(photo)) {
            showCount();
        } else if (picked.size() < limit) {
            picked.add(photo);
            showCount();
        } else {
            Toast.makeText(this, "You can pick up to " + limit + " photos", Toast.LENGTH_SHORT).show();
        }
    }

    private void done() {
        if (picked.isEmpty()) {
            Toast.makeText(this, "Please pick a photo", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getIntent().getBooleanExtra("isFromMain", false)) {
            int from = getIntent().getIntExtra("from", 0);
            // Frame from is 0-based and fills slot from + 1, e.g. from 0 writes Constants.image1.
            // Only that slot's path entry is replaced.
            setImage(from + 1, CropImage.decode(this, Uri.fromFile(picked.get(0))));
            Images image = new Images();
            image.setUrl(picked.get(0).getPath());
            // Guards set, which would throw when paths holds fewer than from + 1 entries.
            if (from < Constants.paths.size()) {
                Constants.paths.set(from, image);
            }
            setResult(RESULT_OK);
            finish();
            return;
        }
        // All ten slots are rewritten. Slots past the pick count are set to null, so images from
        // an earlier pick don't linger.
        Constants.paths.clear();
        for (int slot = 1; slot <= 10; slot++) {
            setImage(slot, slot <= picked.size() ? CropImage.decode(this, Uri.fromFile(picked.get(slot - 1))) : null);
        }
        for (File photo : picked) {
            Images image = new Images();
            image.setUrl(photo.getPath());
            Constants.paths.add(image);
        }
        Intent intent;
        if (getIntent().getIntExtra("type", 5) == 6) {
            intent = new Intent(this, ScrapBookActivity.class);
            intent.putExtra("tell", picked.size());
        } else {
            intent = new Intent(this, CollageActivity.class);
            // n picks take the Frames constant at ordinal n - 1, so 3 photos pass values()[2].
            // Frames needs at least six constants for the largest pick.
            intent.putExtra(Constants.KEY_FRAMES, Constants.Frames.values()[picked.size() - 1]);
            intent.putExtra(Constants.KEY_IMAGE_POS, 0);
        }
        startActivity(intent);
        finish();
    }

    private static void setImage(int slot, Bitmap bitmap) {
        switch (slot) {
            case 1: Constants.image1 = bitmap; break;
            case 2: Constants.image2 = bitmap; break;
            case 3: Constants.image3 = bitmap; break;
            case 4: Constants.image4 = bitmap; break;
            case 5: Constants.image5 = bitmap; break;
            case 6: Constants.image6 = bitmap; break;
            case 7: Constants.image7 = bitmap; break;
            case 8: Constants.image8 = bitmap; break;
            case 9: Constants.image9 = bitmap; break;
            // Slot 10, and any slot outside 1 to 9, lands here.
            default: Constants.image10 = bitmap; break;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.square_frame_item, parent, false);
            // Each side is a third of the screen width, matching the three grid columns.
            int side = getResources().getDisplayMetrics().widthPixels / 3;
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final File photo = photos.get(position);
            ImageView image = holder.itemView.findViewById(R.id.theme_img);
            Glide.with(GalleryActivity.this).load(photo).placeholder(R.drawable.sqare_load).into(image);
            // Highlighted while the photo is in picked, and cleared otherwise, so a recycled cell
            // drops an earlier highlight.
            holder.itemView.setBackgroundColor(picked.contains(photo) ? ContextCompat.getColor(GalleryActivity.this, R.color.clickColor) : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(photo);
                    // Rebinds this cell to redraw its highlight; toggle has already updated the
                    // count.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
