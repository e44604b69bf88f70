/*
 * Callback whose onClick takes a view and an int position.
 */
package com.ralvotia.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
