/*
 * Declares the printer operations: opening from an Intent, closing, choosing a device, returning a
 * PrinterInstance, and two auto-connect variants.
 */
package com.example.administrator.bpapplication.print;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.example.administrator.bpapplication.utils.PrinterInstance;

public interface IPrinterOpertion {
	public void open(Intent data);
	public void close();
	public void chooseDevice();
	public PrinterInstance getPrinter();
	public void btAutoConn(Context mContext, Handler btHandler);
	public void usbAutoConn(UsbManager mUsbManager);
}
