/*
 * Logs at info level under one tag, in pieces of at most 3000 characters; null logs the text
 * "null".
 */
package com.example.administrator.bpapplication.utils;

import android.util.Log;

/**
 * logcat 单条日志有长度限制,长日志分段打印
 */
public class PrintLogCatUtils {
    private static final int MAX_LENGTH = 3000;

    public static void i(String tag, String msg) {
        if (msg == null) {
            Log.i(tag, "null");
            return;
        }
        // Example: 7000 characters give the pieces 0–3000, 3000–6000 and 6000–7000; an empty
        // string logs nothing.
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.i(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
