/*
 * Stand-in for ToastUtils of AndroidUtilCode (com.blankj.utilcode.util), which no Maven registry
 * serves in a support-library edition (the served 1.30.7 is AndroidX): the app shows its short
 * messages with showShort, from the main thread and from others.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows toasts with the application given to Utils.init, on the main thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.app, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
