package com.example.administrator.bpapplication.utils;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * USB 小票打印机:ESC/POS 指令经批量 OUT 端点发送
 */
public class PrinterInstance {

    //ESC @ 初始化
    private static final byte[] INIT = {0x1B, 0x40};
    //ESC d 4 走纸4行, GS V 66 0 走到切纸位置并切纸
    private static final byte[] FEED_AND_CUT = {0x1B, 0x64, 0x04, 0x1D, 0x56, 0x42, 0x00};
    /**
     * Bytes per bulkTransfer, and the timeout in milliseconds for each transfer.
     */
    private static final int CHUNK = 512;
    private static final int TIMEOUT = 3000;

    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;

    /**
     * @param connection 已 claimInterface 的连接
     * @param endpoint   批量 OUT 端点
     */
    public PrinterInstance(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
    }

    /**
     * 打印一张小票:初始化,GBK 文字,走纸切纸。同步发送,须在子线程调用
     *
     * @param receipt 小票文字,每行以 \n 结尾
     * @return 全部发送成功
     */
    public boolean print(String receipt) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(INIT, 0, INIT.length);
        // Chinese text is sent as GBK bytes; characters GBK cannot encode become '?'.
        byte[] text = receipt.getBytes(Charset.forName("GBK"));
        out.write(text, 0, text.length);
        out.write(FEED_AND_CUT, 0, FEED_AND_CUT.length);
        byte[] data = out.toByteArray();
        //分块写入
        int offset = 0;
        while (offset < data.length) {
            // bulkTransfer may send fewer bytes than asked, so offset moves by the count returned.
            // Example: 1,200 bytes go as 512, 512 and 176.
            int sent = connection.bulkTransfer(endpoint, data, offset, Math.min(CHUNK, data.length - offset), TIMEOUT);
            // A result of 0 or less (error or timeout) ends the print; bytes already sent are not
            // resent.
            if (sent <= 0) {
                return false;
            }
            offset += sent;
        }
        return true;
    }
}
