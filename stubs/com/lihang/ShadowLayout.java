// Stand-in for ShadowLayout (com.lihang.ShadowLayout): a FrameLayout container; the shadow is given by elevation.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getElevation() == 0) setElevation(4 * getResources().getDisplayMetrics().density);
    }

    /** The fill colour of the card. */
    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }
}
