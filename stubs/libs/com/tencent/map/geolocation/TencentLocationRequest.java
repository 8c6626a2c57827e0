/*
 * Stand-in for TencentLocationRequest of the Tencent location SDK (com.tencent.map.geolocation):
 * the SDK is served on Maven but is a device service with native code that can't run here. The
 * app creates one and sets its interval.
 */
package com.tencent.map.geolocation;

/** What location updates are asked for: here only how often. */
public class TencentLocationRequest {
    long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between two updates. */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
