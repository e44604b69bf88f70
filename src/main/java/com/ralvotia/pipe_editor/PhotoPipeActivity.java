/*
 * Builds the composite once in onCreate and keeps it in pipBitmap for save to compress. The source
 * is a static field of LauncherActivity, so it has to be set before this screen opens; if it is
 * null, the screen closes at once. Saving starts ShareActivity with a URI for the new file and
 * then closes this screen.
 */
package com.ralvotia.pipe_editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ralvotia.LauncherActivity;
import com.ralvotia.R;
import com.ralvotia.ShareActivity;
import com.ralvotia.utilities.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PIP Photo: the cropped photo (LauncherActivity.finalBitmap) fills the picture blurred, and shows
 * again sharp in a smaller framed copy in its middle. Save writes it to RalvoTia/collage_<time>.png
 * and opens the share screen on it; Back returns to the home screen.
 */
public class PhotoPipeActivity extends AppCompatActivity {
    private Bitmap pipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pip_layout);
        if (LauncherActivity.finalBitmap == null) {
            finish();
            return;
        }
        pipBitmap = pip(LauncherActivity.finalBitmap);
        ((ImageView) findViewById(R.id.pip_image)).setImageBitmap(pipBitmap);
        findViewById(R.id.pip_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The photo blurred over the whole picture, and sharp at 60 % in the middle with a white frame. */
    static Bitmap pip(Bitmap photo) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        // Shrinking to a 24th and scaling back up with filtering makes the blur: 1200 × 960
        // becomes 50 × 40, then 1200 × 960 again. max(1, …) keeps a side under 24 pixels from
        // becoming 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, w / 24), Math.max(1, h / 24), true);
        // A Canvas can draw only into a mutable bitmap, which the copy with true provides.
        Bitmap result = Bitmap.createScaledBitmap(small, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The inner area runs from 20 % to 80 % of each side; for 1200 × 960 that is (240, 192) to
        // (960, 768).
        RectF inner = new RectF(w * 0.2f, h * 0.2f, w * 0.8f, h * 0.8f);
        Paint frame = new Paint();
        frame.setColor(Color.WHITE);
        // The white rectangle is drawn first and the photo covers its inside, which leaves a band
        // border wide, for example 20 px on a 1200-wide photo. The band is never thinner than 2
        // px.
        float border = Math.max(2, w / 60f);
        canvas.drawRect(inner.left - border, inner.top - border, inner.right + border, inner.bottom + border, frame);
        // A null source rectangle draws the whole photo scaled into inner, and the filter flag
        // smooths the downscale.
        canvas.drawBitmap(photo, null, inner, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private void save() {
        // Uses the external storage root when it is mounted, otherwise the app's private files
        // folder. The result of mkdirs is not checked, so a folder that cannot be made surfaces as
        // the IOException below.
        File folder = new File(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : getFilesDir(), String.valueOf(Constants.APP_NAME));
        folder.mkdirs();
        // A millisecond timestamp keeps each save in its own file.
        File file = new File(folder, "collage_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            pipBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On failure the screen stays open and nothing is shared.
            Toast.makeText(this, "Can't save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // From API 23 on, the file is passed as a FileProvider content URI under the authority in
        // R.string.provider; older versions get a plain file URI.
        Uri uri = Build.VERSION.SDK_INT > 22
                ? FileProvider.getUriForFile(this, getString(R.string.provider), file) : Uri.fromFile(file);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(intent);
        // Finishing here means Back on the share screen does not come back to this one.
        finish();
        overridePendingTransition(R.anim.layout_left, R.anim.layout_right);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
