/*
 * Stand-in for LogUtil of the Pgyer SDK (com.pgyersdk.util), which no Maven registry serves: the
 * app's ScreenCaptureHelper logs a failed capture with it.
 */
package com.pgyersdk.util;

import android.util.Log;

/** Writes to the Android log. */
public class LogUtil {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
