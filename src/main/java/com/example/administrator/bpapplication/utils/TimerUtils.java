/*
 * Treats a click as fast if it comes less than 2000 ms after the last accepted click; fast clicks
 * do not restart the window.
 */
package com.example.administrator.bpapplication.utils;

/**
 * 工具类检测连续点击事件2s
 */

public class TimerUtils {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
