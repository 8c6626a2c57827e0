/*
 * Stand-in for ViewBitmapCapture of the Pgyer SDK (com.pgyersdk.screenshot.capture), which no
 * Maven registry serves: the app's ScreenCaptureHelper captures views into a bitmap with it.
 */
package com.pgyersdk.screenshot.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws views into one bitmap, as they lie on the screen. */
public class ViewBitmapCapture {
    /**
     * Draws each laid-out view at its place on the screen, in the order given, into a bitmap just
     * large enough for all of them. Returns null when no view has a size.
     */
    public static Bitmap capture(Activity activity, View[] views) {
        int width = 0;
        int height = 0;
        int[] location = new int[2];
        for (View view : views) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                view.getLocationOnScreen(location);
                width = Math.max(width, location[0] + view.getWidth());
                height = Math.max(height, location[1] + view.getHeight());
            }
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View view : views) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                view.getLocationOnScreen(location);
                canvas.save();
                canvas.translate(location[0], location[1]);
                view.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }
}
