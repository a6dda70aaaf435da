// Stand-in for LogUtils (com.apkfuns.logutils.LogUtils): logs any object (strings, throwables, others via toString)
// to android.util.Log, optionally under a one-off tag; switched off by getLogConfig().configAllowLog(false).
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    static final String DEFAULT_TAG = "LogUtils";
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void d(Object object) {
        new Printer(DEFAULT_TAG).d(object);
    }

    public static void i(Object object) {
        new Printer(DEFAULT_TAG).i(object);
    }

    public static void i(String message, Object... args) {
        new Printer(DEFAULT_TAG).i(args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void e(Object object) {
        new Printer(DEFAULT_TAG).e(object);
    }

    public static final class LogConfig {
        private volatile boolean allowLog = true;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        boolean isAllowLog() {
            return allowLog;
        }
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(Object object) {
            print(Log.DEBUG, object);
        }

        public void i(Object object) {
            print(Log.INFO, object);
        }

        public void e(Object object) {
            print(Log.ERROR, object);
        }

        private void print(int priority, Object object) {
            if (!CONFIG.isAllowLog()) return;
            String text;
            // Only throwables get special handling in this stub; any other object goes through
            // String.valueOf on one plain line, so an array prints as its type and hash, unlike
            // LogUtils, which prints the contents of arrays and collections.
            if (object instanceof Throwable) text = Log.getStackTraceString((Throwable) object);
            else text = String.valueOf(object);
            Log.println(priority, tag, text);
        }
    }
}
