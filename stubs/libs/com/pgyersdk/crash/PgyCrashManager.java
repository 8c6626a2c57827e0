/*
 * Stand-in for PgyCrashManager of the Pgyer SDK (com.pgyersdk.crash), which no Maven registry
 * serves: the app reports caught exceptions to it. There is no Pgyer server here, so the report
 * is written to the log.
 */
package com.pgyersdk.crash;

import android.util.Log;

/** Reports caught exceptions: logs what would be sent. */
public class PgyCrashManager {
    public static void reportCaughtException(Exception e) {
        Log.e("PgyerSDK", "caught exception report", e);
    }
}
