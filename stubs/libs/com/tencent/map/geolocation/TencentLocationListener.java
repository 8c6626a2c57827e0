/*
 * Stand-in for TencentLocationListener of the Tencent location SDK (com.tencent.map.geolocation):
 * the SDK is served on Maven but is a device service with native code that can't run here. The
 * welcome and self-pay screens implement it.
 */
package com.tencent.map.geolocation;

/** Receives location fixes (with an error code and reason) and status changes. */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
