// Stand-in for NewbieGuide (com.app.hubert.guide.util.ScreenUtils): screen size helper.
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
