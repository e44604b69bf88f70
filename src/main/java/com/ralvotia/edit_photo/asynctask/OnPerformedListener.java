package com.ralvotia.edit_photo.asynctask;

import android.graphics.Bitmap;

/** Receives each adjusted bitmap of a Transformation, on the UI thread. */
public interface OnPerformedListener {
    void onPerformed(Bitmap bitmap);
}
