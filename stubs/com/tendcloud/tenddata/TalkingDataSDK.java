// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TalkingDataSDK), a host service: keeps the
// configuration it is given and sends nothing anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {

    private static int disabledConfiguration;
    private static boolean reportUncaughtExceptions;
    private static String appId;
    private static String channel;
    private static boolean initialized;

    /** Switches off the collection flags given (a bit mask). */
    public static void setConfigurationDisable(int configuration) {
        disabledConfiguration |= configuration;
    }

    public static void initSDK(Context context, String appId, String channel, String custom) {
        TalkingDataSDK.appId = appId;
        TalkingDataSDK.channel = channel;
        initialized = true;
        Log.i("TalkingData", "initSDK channel=" + channel + " disabled=" + disabledConfiguration);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }
}
