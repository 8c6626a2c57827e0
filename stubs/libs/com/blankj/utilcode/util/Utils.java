/*
 * Stand-in for Utils of AndroidUtilCode (com.blankj.utilcode.util), which no Maven registry
 * serves in a support-library edition (the served 1.30.7 is AndroidX): MyApplication calls
 * Utils.init(this) so that ToastUtils has a context.
 */
package com.blankj.utilcode.util;

import android.app.Application;

/** Keeps the application for the other utils. */
public final class Utils {
    static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }
}
