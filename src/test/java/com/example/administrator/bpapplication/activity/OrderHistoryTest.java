/*
 * Drives the order-history flow on Robolectric: the welcome screen of the default station, a tap
 * on the history entry, the password dialog, then the history list with its detail card, and last
 * the reprint page. The login and history helpers chain these steps and hand each test the dialog
 * or the started PrintTicketActivity. The row, shade, text, shown and goods helpers read list rows
 * and card fields, scrolling rows into view first. setUp gives each test a fresh station rule and
 * welcome screen, so no state passes between tests.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.print.MainActivity;
import com.example.administrator.bpapplication.print.UsbPrinter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the welcome screen's "slogin" -> password dialog -> order history -> receipt card -> reprint. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /**
     * Supplies the backend for each test; the orders and receipt fields asserted below come from
     * its server's replies.
     */
    @Rule
    public final Kiosk.Station station = new Kiosk.Station();
    private WelcomeActivity welcome;

    @Before
    public void setUp() {
        // These are the same coordinates that give station 0001 in WelcomeActivityTest.
        welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
    }

    /** Opens the history login from the welcome screen and confirms the password. */
    private Dialog login(String password) {
        welcome.findViewById(R.id.slogin).performClick();
        // The password dialog can be read straight after the click. Tests keep it to check that it
        // stays open after a rejected password.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtInput)).setText(password);
        dialog.findViewById(R.id.tvConfirm).performClick();
        return dialog;
    }

    private PrintTicketActivity history() {
        // Uses the password the app accepts; the empty and wrong cases are in
        // emptyOrWrongPasswordKeepsTheDialog.
        login("261001");
        // peek leaves the intent queued, so Kiosk.next below can still take it and build the
        // activity from it.
        Kiosk.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        PrintTicketActivity history = Kiosk.next(welcome, PrintTicketActivity.class).get();
        RecyclerView rv = history.findViewById(R.id.rv);
        // The list is filled only after launch, so the helper waits for rows before any test reads
        // them.
        Kiosk.waitFor(() -> rv.getChildCount() > 0);
        return history;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The order row at the position, scrolled into view. */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // RecyclerView only has holders for laid-out positions. Scrolling first and then waiting
        // makes findViewHolderForAdapterPosition non-null even for rows that start off screen.
        rv.scrollToPosition(position);
        Kiosk.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int shade(Activity a, int position) {
        // Row backgrounds are plain ColorDrawables. The selected row carries colorGray, which the
        // tests compare against.
        return ((ColorDrawable) row(a, position).findViewById(R.id.llyRoot).getBackground()).getColor();
    }

    private static String goods(View card, int position, int id) {
        // Reads one goods line inside the card's own RecyclerView without scrolling, so that line
        // must already be laid out.
        return text(((RecyclerView) card.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void emptyOrWrongPasswordKeepsTheDialog() {
        // An empty password is ignored silently: two seconds later the same dialog is still the
        // latest and no toast has appeared.
        Dialog dialog = login("");
        Kiosk.idleFor(2000);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A wrong password is rejected with a toast. The dialog from the first attempt is still
        // showing and no activity was started.
        login("123456");
        Kiosk.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void historyListsOrdersAndShowsThePlainOrderFirst() throws Exception {
        PrintTicketActivity history = history();
        // The raw server reply reaches the history page as the jsonStr extra, and its code is 200.
        JSONObject reply = new JSONObject(history.getIntent().getStringExtra("jsonStr"));
        assertEquals(200, reply.getInt("code"));
        // Row 0 starts selected, shown by its gray shade, while row 1 has a different colour.
        assertEquals("0001202501060002", text(row(history, 0), R.id.listNo));
        assertEquals("0001202501050001", text(row(history, 1), R.id.listNo));
        int gray = RuntimeEnvironment.getApplication().getColor(R.color.colorGray);
        assertEquals(gray, shade(history, 0));
        assertTrue(gray != shade(history, 1));

        // The card shows the selected order with tab-separated labels. For this order the member,
        // textView38, discount and coupon sections are not visible, and both goods lines are
        // listed in order.
        View card = history.findViewById(R.id.cardView);
        assertEquals("单据号:\t0001202501060002", text(card, R.id.textView28));
        assertEquals("店号:\t44510001", text(card, R.id.textView27));
        assertFalse(shown(card, R.id.clyisMember));
        assertFalse(shown(card, R.id.clytextView38));
        assertFalse(shown(card, R.id.clydiscSumMoney));
        assertFalse(shown(card, R.id.clycouponId));
        assertEquals("薯片", goods(card, 0, R.id.name));
        assertEquals("饼干", goods(card, 1, R.id.name));
    }

    @Test
    public void tapShowsTheMemberOrderAndPrintReprintsIt() throws Exception {
        PrintTicketActivity history = history();
        // Tapping row 1 updates the card only after a delay, so the test waits until the card's
        // order number ends with the tapped order's number.
        row(history, 1).performClick();
        View card = history.findViewById(R.id.cardView);
        Kiosk.waitFor(() -> text(card, R.id.textView28).endsWith("0001202501050001"));
        // The gray shade moves to the tapped row and leaves row 0.
        int gray = RuntimeEnvironment.getApplication().getColor(R.color.colorGray);
        assertEquals(gray, shade(history, 1));
        assertTrue(gray != shade(history, 0));

        // This order has a member number and discount data, so those sections show while the
        // coupon section stays hidden. Its first goods line carries the pump label 3_1.
        assertTrue(shown(card, R.id.clyisMember));
        assertEquals("8800000000000001", text(card, R.id.textView38));
        assertTrue(shown(card, R.id.clytextView50));
        assertTrue(shown(card, R.id.clydiscSumMoney));
        assertFalse(shown(card, R.id.clycouponId));
        assertTrue(goods(card, 0, R.id.name).contains("油岛号: 3_1"));

        // Print hands off to MainActivity. Without a printer it shows a reprint status and a
        // no-printer tip, and its home button finishes it.
        history.findViewById(R.id.print_btn).performClick();
        //没接打印机:说明,仍可回首页
        MainActivity none = Kiosk.next(history, MainActivity.class).get();
        assertEquals("补打小票", text(none.getWindow().getDecorView(), R.id.pay_status));
        assertTrue(text(none.getWindow().getDecorView(), R.id.print_tips).startsWith("未检测到打印机"));
        none.findViewById(R.id.go_home_btn).performClick();
        assertTrue(none.isFinishing());
        //接上打印机:小票标明是重打,打完回首页
        UsbPrinter.attach();
        MainActivity page = Robolectric.buildActivity(MainActivity.class, none.getIntent()).setup().get();
        assertTrue(UsbPrinter.printed(page).startsWith("\u001B@****** 重打小票 ******\n店号: 44510001\n单据号: 0001202501050001\n"));
        Kiosk.waitFor(page::isFinishing);
    }
}
