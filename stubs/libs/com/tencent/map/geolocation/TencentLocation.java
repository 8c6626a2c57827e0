/*
 * Stand-in for TencentLocation of the Tencent location SDK (com.tencent.map.geolocation): the SDK
 * is served on Maven but is a device service with native code that can't run here. The app reads
 * the longitude and latitude of a fix and compares the error code with ERROR_OK.
 */
package com.tencent.map.geolocation;

/** A location fix. */
public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
