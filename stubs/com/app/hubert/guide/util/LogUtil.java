// Stand-in for NewbieGuide (com.app.hubert.guide.util.LogUtil): debug log helper.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
