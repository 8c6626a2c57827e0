/*
 * On create it shows the status and opens the first USB printer UsbOperation can find. If one is
 * found, it prints the text from ReceiptText on a worker thread. A successful print calls
 * MyApplication.exit() to return home. A missing printer or failed print only shows a tip, leaving
 * the countdown or the home button to leave the page. onDestroy releases the USB connection.
 */
package com.example.administrator.bpapplication.print;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.BaseActivity;
import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.PrinterInstance;

/**
 * 支付成功页:显示支付结果,在 USB 打印机上打印小票,打完回首页。
 * bundle 里 paySuccessEntities 为小票数据,reprint 为 true 时是补打
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.print_tips)
    TextView printTips;

    /**
     * Kept in a field so onDestroy can close the connection it opened.
     */
    IPrinterOpertion myOpertion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_print);
        ButterKnife.bind(this);

        MyApplication.addActivity(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The bundle must hold a PaySuccessEntity; its data is read only when a printer is found.
        PaySuccessEntity paySuccessEntity = (PaySuccessEntity) bundle.getSerializable("paySuccessEntities");
        // Defaults to false, so an intent without the flag prints a normal receipt.
        boolean reprint = bundle.getBoolean("reprint", false);
        payStatus.setText(reprint ? "补打小票" : "支付成功");

        myOpertion = new UsbOperation();
        // After this, getPrinter() is null if no device had a bulk OUT endpoint, or if the device
        // could not be opened or claimed.
        myOpertion.usbAutoConn((UsbManager) getSystemService(Context.USB_SERVICE));
        PrinterInstance printer = myOpertion.getPrinter();
        if (printer == null) {
            printTips.setText("未检测到打印机,请联系工作人员");
            // Returning here skips printing; the page stays until the countdown, back or home
            // leaves it.
            return;
        }
        printTips.setText("正在打印小票,请稍候...");
        print(printer, ReceiptText.build(paySuccessEntity.getData(), reprint));
    }

    /**
     * 子线程发送小票,打完回首页;失败时提示,倒计时仍会回首页
     */
    private void print(final PrinterInstance printer, final String receipt) {
        // bulkTransfer blocks for up to its timeout per chunk, so sending stays off the main
        // thread.
        new Thread(() -> {
            final boolean success = printer.print(receipt);
            // Views and MyApplication.exit() must be used on the main thread, so the result is
            // posted back.
            runOnUiThread(() -> {
                //已离开本页则不再回首页,免得关掉新打开的页面
                if (isFinishing()) {
                    return;
                }
                if (success) {
                    // Also finishes this page, which registered itself in onCreate.
                    MyApplication.exit();
                } else {
                    printTips.setText("打印失败,请联系工作人员");
                }
            });
        }).start();
    }

    @OnClick(R.id.go_home_btn)
    public void onViewClicked() {
        MyApplication.exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myOpertion != null) {
            // Releases the claimed interface and closes the device connection.
            myOpertion.close();
        }
    }
}
