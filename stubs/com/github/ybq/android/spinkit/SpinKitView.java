// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit.SpinKitView): an indeterminate loading spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the platform's indeterminate spinner is shown; SpinKit's style and colour
        // attributes are not read.
        setIndeterminate(true);
    }
}
