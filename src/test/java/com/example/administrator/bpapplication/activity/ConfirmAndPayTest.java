/*
 * Drives self-checkout from start to finish against a fresh station server. The test scans two
 * products, checks the confirm page's discounted rows and totals, pays by typing a payment code
 * into the pay page's hidden box, and builds the print screen from the intent that the payment
 * started. The helpers chain welcome, self pay, confirm and pay. scan() waits out TimerUtils'
 * fast-click window and the scanner pause before it reads what the page started. The payment is
 * checked against the fields the server recorded and against its order history endpoint.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.print.MainActivity;
import com.example.administrator.bpapplication.print.UsbPrinter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmAndPayTest {

    //可乐 3.50 饮料九折 -> 3.15;口香糖 9.90 无折扣(只能扫码)
    private static final String COLA = "6901234500024", GUM = "6901234500086";
    /**
     * The payment code the server accepts; receipts show it masked down to its first four and last
     * four digits.
     */
    private static final String CODE = "134567890123456789";

    /**
     * Before each test the rule clears the app's station constants and starts a new server, so
     * every test learns its station again.
     */
    @Rule
    public final Kiosk.Station station = new Kiosk.Station();

    @Test
    public void confirmListsDiscountedLinesAndTotals() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder();
        RecyclerView list = confirm.findViewById(R.id.recycler);
        // Two scans of different products give two rows, one per product.
        assertEquals(2, list.getAdapter().getItemCount());
        // row() first lays the list out at 1080x1920, because a RecyclerView that has never been
        // laid out has no child views for findViewByPosition to return.
        View cola = row(list, 0), gum = row(list, 1);
        assertEquals("可乐", text(cola, R.id.textView63));
        assertEquals(" × 1", text(cola, R.id.textView64));
        assertEquals("3.50", text(cola, R.id.textView65));
        // Cola 3.50 with the drink discount comes to 3.15, and the undiscounted 3.50 appears next
        // to it, struck through.
        assertEquals("¥ 3.15", text(cola, R.id.textView66));
        TextView original = cola.findViewById(R.id.yuan_price);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals("3.50", original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("口香糖", text(gum, R.id.textView63));
        assertEquals("¥ 9.90", text(gum, R.id.textView66));
        assertEquals(View.GONE, gum.findViewById(R.id.yuan_price).getVisibility());
        //复用的行:可乐那一行换成口香糖
        list.getAdapter().bindViewHolder(list.getChildViewHolder(cola), 1);
        // Rebinding the cola row to the gum's position must hide the struck price again, so a
        // reused row does not keep the previous product's original price.
        assertEquals(View.GONE, cola.findViewById(R.id.yuan_price).getVisibility());
        assertEquals("共计2件商品", text(confirm.getWindow().getDecorView(), R.id.number_text));
        // The total is the discounted sum 3.15 + 9.90 = 13.05, not the listed 3.50 + 9.90 = 13.40.
        assertEquals("￥13.05", text(confirm.getWindow().getDecorView(), R.id.totalPrice));

        //会员登录:带着同一个订单和件数
        confirm.findViewById(R.id.member_login_btn).performClick();
        // The login intent carries the count and the same order bundle, so a member who logs in
        // can go on to pay for this order.
        Intent login = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MemberLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("sumNumber"));
        Bundle order = login.getBundleExtra("bundle");
        assertEquals("13.05", order.getString("total"));
        assertEquals(2, ((List<ShoppingCarEntity>) order.getSerializable("data")).size());
        // itemPay is the order as JSON text, and this checks that it names a goods id.
        assertTrue(order.getString("itemPay").contains("\"GOODSID\":\"500501\""));
    }

    @Test
    public void scannedCodePaysAndOpensPrintScreen() throws Exception {
        // The order count is taken before paying, so the check below can see exactly one new
        // order.
        int before = orders().size();
        PayActivity pay = payScreen();
        assertEquals("￥13.05", text(pay.getWindow().getDecorView(), R.id.totalPrice));
        assertEquals("共计2件商品", text(pay.getWindow().getDecorView(), R.id.number_text));

        // scan() returns the print-screen intent that the pay page started once the server
        // accepted the code.
        Intent print = scan(pay, CODE);
        PaySuccessEntity paid = receiptOf(print);
        assertEquals("1345****6789", paid.getData().getMoneyCode());
        // The receipt records the discounted 13.05 as money taken and the undiscounted 13.40 as
        // the trade sum.
        assertEquals("13.05", paid.getData().getRealSumMoney());
        assertEquals("13.40", paid.getData().getTrSumMoney());
        assertEquals(2, paid.getData().getGoods().size());
        //支付请求带着付款码和金额
        JsonObject payParam = new JsonParser().parse(station.server.lastParams.get("/md/terminal/pay/pay").get("payParam")).getAsJsonObject();
        assertEquals(CODE, payParam.get("termListNo").getAsString());
        assertEquals("13.05", payParam.get("amount").getAsString());
        assertEquals("13.05", payParam.get("realTrMoney").getAsString());
        //服务器记下了这一单
        JsonArray orders = orders();
        assertEquals(before + 1, orders.size());
        // Index 0 is the order just paid, because the history lists the newest order first.
        JsonObject last = orders.get(0).getAsJsonObject();
        assertEquals(paid.getData().getListno(), last.get("listNo").getAsString());
        assertEquals("13.05", last.get("realSumMoney").getAsString());

        //打印页用这个 intent 打出小票,打完回首页
        UsbPrinter.attach();
        // The print screen is built from the same intent the pay page sent, as a device would
        // start it.
        MainActivity page = Robolectric.buildActivity(MainActivity.class, print).setup().get();
        assertEquals("支付成功", text(page.getWindow().getDecorView(), R.id.pay_status));
        String receipt = UsbPrinter.printed(page);
        //初始化后就是店号和单据号:不是重打
        assertTrue(receipt.startsWith("\u001B@店号: 44510001\n单据号: " + paid.getData().getListno() + "\n"));
        assertTrue(receipt.contains("\n可乐\n  1 x 3.50"));
        assertTrue(receipt.contains("\n口香糖\n  1 x 9.90"));
        // The amount-received line, padded with spaces, holds the discounted total.
        assertTrue(receipt.matches("(?s).*\n实收: +13\\.05\n.*"));
        // The print page finishes by itself after printing, and waitFor runs the looper until it
        // does.
        Kiosk.waitFor(page::isFinishing);
    }

    @Test
    public void refusedCodeToastsAndClearsThenNextCodePays() throws Exception {
        PayActivity pay = payScreen();
        // A five-digit code is refused, so the box is cleared, no page is started and scan()
        // returns null.
        assertNull(scan(pay, "12345"));
        assertEquals("支付失败,请重新把付款码置于扫描区", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) pay.findViewById(R.id.pay_edit)).getText().toString());
        // After a refusal the same page still takes the next valid code and pays.
        assertEquals("1345****6789", receiptOf(scan(pay, CODE)).getData().getMoneyCode());
    }

    @Test
    public void noSecondPaymentWhileUnderWayOrAfterSuccess() throws Exception {
        int before = orders().size();
        PayActivity pay = payScreen();
        EditText box = pay.findViewById(R.id.pay_edit);
        // Waits past the fast-click window so the first code is not dropped as a fast click.
        Kiosk.pastFastClick();
        synchronized (station.server) { //服务器还没回复:第一笔支付进行中
            box.setText(CODE);
            Kiosk.idleFor(1500);
            Kiosk.pastFastClick();
            // A second code typed while the first payment is still waiting for its reply must be
            // turned away with the payment-in-progress toast.
            box.setText("134567890123450000");
            Kiosk.idleFor(1500);
            assertEquals("正在支付中", ShadowToast.getTextOfLatestToast());
        }
        // Once the lock is released, the first payment's reply arrives and opens the print screen.
        Kiosk.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("1345****6789", receiptOf(shadowOf(pay).getNextStartedActivity()).getData().getMoneyCode());
        Kiosk.pastFastClick();
        box.setText("134567890123451111");
        Kiosk.idleFor(1500);
        // A third code after success gets the already-paid toast, starts nothing, and the server
        // holds only the one new order.
        assertEquals("已经支付成功！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(before + 1, orders().size());
    }

    @Test
    public void leavingBeforeTheScannerPausePaysNothing() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder();
        confirm.findViewById(R.id.pay_btn).performClick();
        ActivityController<PayActivity> pay = Kiosk.next(confirm, PayActivity.class);
        Kiosk.pastFastClick();
        ((EditText) pay.get().findViewById(R.id.pay_edit)).setText(CODE);
        // Back is pressed and the page is destroyed before the 1.5 s scanner pause ends, so the
        // code typed above must never be sent.
        pay.get().findViewById(R.id.back_framelayout).performClick();
        pay.pause().stop().destroy();
        Kiosk.idleFor(1500);
        // The real sleep and the extra looper turn give a request, had one gone out on a network
        // thread, time to reach the server before the check.
        Thread.sleep(200);
        Kiosk.idleFor(100);
        assertNull(station.server.lastParams.get("/md/terminal/pay/pay"));
    }

    /** Welcome -> self pay -> scan cola and gum -> settle -> confirm order. */
    private ConfirmOrderActivity confirmOrder() throws Exception {
        // Walks the path a customer takes from the welcome screen into self pay.
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        welcome.findViewById(R.id.pay_by_self_image).performClick();
        PayBySelfActivity self = Kiosk.next(welcome, PayBySelfActivity.class).get();
        // Scans start only once the self-pay list has its adapter.
        Kiosk.waitFor(() -> ((RecyclerView) self.findViewById(R.id.recycler)).getAdapter() != null);
        TextView sum = self.findViewById(R.id.sum_price);
        for (String barcode : new String[]{COLA, GUM}) {
            // Each scan first waits past the 2 s fast-click window, so the second barcode is not
            // ignored as a fast click.
            Kiosk.pastFastClick();
            // The sum shown now is kept so the wait below ends only when this scan's reply has
            // changed it.
            String shown = sum.getText().toString();
            ((EditText) self.findViewById(R.id.scan_edit)).setText(barcode);
            // One second of looper time lets the page's scanner pause run out so that it looks the
            // barcode up.
            Kiosk.idleFor(1000);
            Kiosk.waitFor(() -> !sum.getText().toString().equals(shown));
        }
        // 3.15 for the cola plus 9.90 for the gum.
        assertEquals("￥13.05\t元", sum.getText().toString());
        self.findViewById(R.id.calculation_btn).performClick();
        Kiosk.waitFor(() -> shadowOf(self).peekNextStartedActivity() != null);
        Intent settle = shadowOf(self).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), settle.getComponent().getClassName());
        // The confirm page is built from a parcelled copy of the intent, so it reads its
        // Serializable extras as new objects, as it would on a device.
        return Robolectric.buildActivity(ConfirmOrderActivity.class, delivered(settle)).setup().get();
    }

    /** Confirm order -> pay, with the pay types shown. */
    private PayActivity payScreen() throws Exception {
        ConfirmOrderActivity confirm = confirmOrder();
        confirm.findViewById(R.id.pay_btn).performClick();
        PayActivity pay = Kiosk.next(confirm, PayActivity.class).get();
        RecyclerView types = pay.findViewById(R.id.show_recycler);
        Kiosk.waitFor(() -> types.getAdapter() != null);
        // The pay page must list three pay types before a code is scanned.
        assertEquals(3, types.getAdapter().getItemCount());
        return pay;
    }

    /** Types a code into the hidden box past the scanner pause; the print screen it opened, or null. */
    private static Intent scan(PayActivity pay, String code) throws Exception {
        Kiosk.pastFastClick();
        ((EditText) pay.findViewById(R.id.pay_edit)).setText(code);
        // 1.5 s of looper time covers the pause before the page acts on the code.
        Kiosk.idleFor(1500);
        // The wait ends on either outcome, a cleared box for a refused code or a started activity
        // for a paid one.
        Kiosk.waitFor(() -> ((EditText) pay.findViewById(R.id.pay_edit)).getText().length() == 0
                || shadowOf(pay).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue and returns null when nothing was
        // started.
        return shadowOf(pay).getNextStartedActivity();
    }

    /** The receipt the print screen gets. */
    private static PaySuccessEntity receiptOf(Intent print) {
        assertEquals(MainActivity.class.getName(), print.getComponent().getClassName());
        // The receipt is read from the parcelled copy, so the test checks what the print screen
        // really gets.
        return (PaySuccessEntity) delivered(print).getBundleExtra("bundle").getSerializable("paySuccessEntities");
    }

    /** The intent as the next activity gets it, after it crossed a Parcel as it does on a device. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel is rewound after writing, because createFromParcel reads from the current
        // position.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return delivered;
    }

    /** The station's recorded orders, newest first, from the server's history. */
    private JsonArray orders() throws Exception {
        // A plain POST, made outside the app, to the server's order history endpoint; setDoOutput
        // turns the request into a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(station.server.baseUrl() + "/app/order/orderHistoryVoByStation").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("stationCode=44510001&password=261001".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The data array of the reply holds the station's orders.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
