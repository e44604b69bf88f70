/*
 * RelativeLayout subclass that only forwards to the standard view constructors and adds no
 * behaviour.
 */
package com.ralvotia.edit_photo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MainLayout_touch extends RelativeLayout {

    /**
     * Uses the activity as the view's context; main_part is accepted but not used.
     */
    public MainLayout_touch(Activity mainActivity, RelativeLayout main_part) {
        super(mainActivity);
    }

    public MainLayout_touch(Context context) {
        super(context);
    }

    public MainLayout_touch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MainLayout_touch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

}
