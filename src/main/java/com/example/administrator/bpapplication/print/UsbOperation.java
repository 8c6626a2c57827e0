/*
 * Implements the printer interface for USB only. usbAutoConn scans attached devices for an
 * interface with a bulk OUT endpoint, opens the device, claims the interface, and wraps the
 * connection in a PrinterInstance that getPrinter() returns. close() releases the device and
 * forgets all three fields together. The Bluetooth and device-selection methods do nothing.
 */
package com.example.administrator.bpapplication.print;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.example.administrator.bpapplication.utils.PrinterInstance;

/**
 * USB 打印机连接:取第一个带批量 OUT 端点的设备
 */
public class UsbOperation implements IPrinterOpertion {

    /**
     * Set together only after a successful claim in usbAutoConn and cleared together in close(),
     * so printer is non-null exactly while a connection is held.
     */
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private PrinterInstance printer;

    @Override
    public void open(Intent data) {
        //只用 USB,无需处理
    }

    @Override
    public void close() {
        // Does nothing before a connection exists or on a second call.
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
            usbInterface = null;
            printer = null;
        }
    }

    @Override
    public void chooseDevice() {
        //只用 USB,自动连接,无需选择
    }

    @Override
    public PrinterInstance getPrinter() {
        return printer;
    }

    @Override
    public void btAutoConn(Context mContext, Handler btHandler) {
        //只用 USB,不连蓝牙
    }

    /**
     * 打开第一个带批量 OUT 端点的设备(打印机类接口都有),找不到或打不开时 getPrinter() 为 null
     */
    @Override
    public void usbAutoConn(UsbManager mUsbManager) {
        // getDeviceList returns a HashMap, so "first" follows its unspecified iteration order, not
        // the plug-in order.
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                UsbEndpoint out = bulkOut(intf);
                // Interfaces without a bulk OUT endpoint are skipped and the scan goes on.
                if (out == null) {
                    continue;
                }
                UsbDeviceConnection conn = mUsbManager.openDevice(device);
                // openDevice gives null when the app lacks permission for the device; the scan
                // then ends without a printer instead of trying other devices.
                if (conn == null) {
                    return;
                }
                //先 claimInterface 才能 bulkTransfer
                if (!conn.claimInterface(intf, true)) {
                    // Closed so that a connection whose interface could not be claimed is not left
                    // open; no printer is set.
                    conn.close();
                    return;
                }
                connection = conn;
                usbInterface = intf;
                // The printer writes through this connection and the endpoint found on the claimed
                // interface.
                printer = new PrinterInstance(conn, out);
                // Stops at the first success, so at most one device is connected.
                return;
            }
        }
    }

    private UsbEndpoint bulkOut(UsbInterface intf) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint endpoint = intf.getEndpoint(i);
            // Both tests are needed, so interrupt endpoints and IN endpoints on the same interface
            // are passed over.
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                return endpoint;
            }
        }
        return null;
    }
}
