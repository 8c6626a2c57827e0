/*
 * Builds a fake USB printer, registers it with Robolectric's UsbManager shadow, and reads back
 * what the print screen wrote to it. Call attach first so the device is listed when the print
 * screen looks for a printer. Once the screen's printer holds a connection, printed drains that
 * connection's outgoing bytes until they end with CUT.
 */
package com.example.administrator.bpapplication.print;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The USB receipt printer of the print screen (print.MainActivity): attached through ShadowUsbManager, read back. */
public final class UsbPrinter {

    /**
     * The four-byte marker that printed reads up to; endsWithCut compares the tail of the
     * collected bytes with it.
     */
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};

    private UsbPrinter() {
    }

    public static void attach() {
        // Address 0x01 has the direction bit (0x80) clear, so this bulk endpoint runs from host to
        // device, with 64-byte packets.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new UsbEndpoint[]{out});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
        config.setInterfaces(new UsbInterface[]{printer});
        // The serial given here and the one the reader returns are both "SN1", so a lookup by
        // either route gets the same value.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5720, 0, 0, 0,
                "POS", "POS58", "1.0", new UsbConfiguration[]{config}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The true argument grants the app permission for the device, so no permission request is
        // needed.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
    }

    /** What the print screen sent the printer, read up to the paper cut, as GBK text. */
    public static String printed(MainActivity activity) throws Exception {
        // Reads the private field "connection" by reflection, so renaming that field breaks this
        // helper.
        UsbDeviceConnection connection = ReflectionHelpers.getField(activity.myOpertion.getPrinter(), "connection");
        InputStream in = shadowOf(connection).getOutgoingDataStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // Reads in chunks of up to 256 bytes. A read that returns 0 or -1 before the marker
        // arrives fails the assertion instead of looping forever.
        while (!endsWithCut(out.toByteArray())) {
            int n = in.read(buf);
            assertTrue("打印数据中断", n > 0);
            out.write(buf, 0, n);
        }
        // Decodes as GBK so the Chinese receipt text can be compared as a string.
        return out.toString("GBK");
    }

    private static boolean endsWithCut(byte[] bytes) {
        // Fewer than four bytes can never match, so the loop keeps reading.
        return bytes.length >= CUT.length
                && Arrays.equals(Arrays.copyOfRange(bytes, bytes.length - CUT.length, bytes.length), CUT);
    }
}
