/*
 * Captures the given views of an activity into a single bitmap on the UI thread and delivers it to
 * a Handler. A null result from ViewBitmapCapture is turned into a ScreenShotException and logged.
 * On failure no message is sent, so the handler only ever hears about a successful capture.
 */
package com.pgyersdk.screenshot.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pgyersdk.screenshot.exception.ScreenShotException;
import com.pgyersdk.util.LogUtil;

public final class ScreenCaptureHelper {
    public static void captureAsync(final Activity activity, final View[] views, final Handler handler) {
        // The capture runs inside runOnUiThread because views must be drawn on the UI thread; the
        // call returns at once and the bitmap arrives later through the handler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap result = ViewBitmapCapture.capture(activity, views);
                    if (result == null) {
                        throw new ScreenShotException();
                    }
                    // the captured bitmap is delivered with what == 0
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (ScreenShotException e) {
                    LogUtil.error("PgyerSDK", "Get screen shot failed");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
