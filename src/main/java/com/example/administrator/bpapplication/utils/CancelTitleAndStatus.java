/*
 * Hides the window title and sets the fullscreen flag, which also hides the status bar. The pages
 * shown call it first in onCreate.
 */
package com.example.administrator.bpapplication.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏:去掉标题栏和状态栏,须在 setContentView 之前调用
 */
public class CancelTitleAndStatus {

    public static void setNoTitleAndStatus(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
