package com.example.administrator.bpapplication.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrintReceiptTest {

    //支付接口返回的小票
    private static final String PAY_REPLY = "{\"status\":200,\"msg\":\"支付成功\",\"data\":{"
            + "\"stationCode\":\"33350001\",\"listno\":\"0001202405010007\",\"posId\":\"01\",\"cashierId\":\"SELF\","
            + "\"transDate\":\"2024-05-01\",\"transTime\":\"10:20:30\",\"isMember\":1,\"custId\":\"8800123\","
            + "\"beforeBonus\":100,\"txnBonus\":215,\"validBonus\":315,\"payParam\":\"微信支付\",\"moneyCode\":\"1340****5678\","
            + "\"trSumMoney\":\"216.00\",\"discSumMoney\":\"-1.00\",\"realSumMoney\":\"215.00\",\"couponId\":\"\","
            + "\"couponDisMoney\":\"0.00\",\"youDaoHao\":\"3_1\",\"goods\":["
            + "{\"OILBS\":\"2\",\"NAME\":\"可口可乐\",\"NUM\":\"2\",\"PRICE\":\"3.00\",\"ITEMAMOUNT\":\"5.00\",\"DISC_VALUE\":\"1.00\"},"
            + "{\"OILBS\":\"1\",\"NAME\":\"92#汽油\",\"NUM\":\"30.00\",\"PRICE\":\"7.00\",\"ITEMAMOUNT\":\"210.00\",\"DISC_VALUE\":\"0.00\"}]}}";
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};

    @Before
    public void setUp() {
        Kiosk.allowClicks();
    }

    @Test
    public void printsReceiptAndGoesHome() throws Exception {
        attachPrinter();
        MainActivity activity = start(false);
        assertEquals("支付成功", text(activity, R.id.pay_status));

        byte[] bytes = drain(activity);
        String receipt = new String(bytes, "GBK");
        assertTrue(bytes[0] == 0x1B && bytes[1] == 0x40);
        assertTrue(receipt.contains("单据号: 0001202405010007"));
        assertTrue(receipt.contains("可口可乐"));
        assertTrue(receipt.contains("2 x 3.00"));
        assertTrue(receipt.contains("油岛号: 3_1"));
        assertTrue(receipt.contains("215.00"));
        assertFalse(receipt.contains("重打小票"));
        //打完回首页
        waitForHome(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reprintIsMarked() throws Exception {
        attachPrinter();
        MainActivity activity = start(true);
        assertEquals("补打小票", text(activity, R.id.pay_status));
        String receipt = new String(drain(activity), "GBK");
        assertTrue(receipt.startsWith("\u001B@****** 重打小票"));
        assertTrue(receipt.contains("0001202405010007"));
        waitForHome(activity);
    }

    @Test
    public void noPrinterSaysSo() {
        MainActivity activity = start(false);
        assertTrue(text(activity, R.id.print_tips).contains("未检测到打印机"));
        activity.findViewById(R.id.go_home_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    private void attachPrinter() {
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new UsbEndpoint[]{out});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0x80, 50);
        config.setInterfaces(new UsbInterface[]{printer});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5720, 0, 0, 0,
                "POS", "POS58", "1.0", new UsbConfiguration[]{config}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
    }

    private MainActivity start(boolean reprint) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("paySuccessEntities", new Gson().fromJson(PAY_REPLY, PaySuccessEntity.class));
        if (reprint) {
            bundle.putBoolean("reprint", true);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * 读打印机收到的字节,直到切纸指令
     */
    private byte[] drain(MainActivity activity) throws Exception {
        UsbDeviceConnection connection = ReflectionHelpers.getField(activity.myOpertion.getPrinter(), "connection");
        InputStream in = shadowOf(connection).getOutgoingDataStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        while (!endsWithCut(out.toByteArray())) {
            int n = in.read(buf);
            assertTrue("打印数据中断", n > 0);
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * 等写线程把回首页投到主线程
     */
    private static void waitForHome(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean endsWithCut(byte[] bytes) {
        return bytes.length >= CUT.length
                && Arrays.equals(Arrays.copyOfRange(bytes, bytes.length - CUT.length, bytes.length), CUT);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
