/*
 * Callback whose single method, colorhanged, takes a view and an int position.
 */
package com.ralvotia.interfaces;

import android.view.View;

public interface ColorAdapterInterface2 {
    void colorhanged(View v, int pos);
}
