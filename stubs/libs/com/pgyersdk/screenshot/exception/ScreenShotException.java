/*
 * Stand-in for ScreenShotException of the Pgyer SDK (com.pgyersdk.screenshot.exception), which no
 * Maven registry serves: the app's ScreenCaptureHelper throws it when a capture gives no bitmap.
 */
package com.pgyersdk.screenshot.exception;

/** A screenshot could not be taken. */
public class ScreenShotException extends Exception {
    public ScreenShotException() {
    }
}
