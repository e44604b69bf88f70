/*
 * Callback with one method taking a view and an int position.
 */
package com.ralvotia.interfaces;

import android.view.View;

public interface ColorAdapterInterface {
    void colorClick(View v, int pos);
}
