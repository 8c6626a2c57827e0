/*
 * Tests the page behaviour that comes from BaseActivity, using the self-pay page as the sample.
 * That behaviour covers the idle countdown shown in the count_down label, its restart on touch,
 * its pause while the page is not in front, and the back and home buttons. Each test begins at a
 * welcome screen that already knows its station, served by the fresh server the Kiosk.Station rule
 * starts.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();
    private WelcomeActivity welcome;

    @Before
    public void setUp() {
        welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
    }

    private ActivityController<PayBySelfActivity> selfPay() {
        welcome.findViewById(R.id.pay_by_self_image).performClick();
        return Kiosk.next(welcome, PayBySelfActivity.class);
    }

    private static String countDown(BaseActivity page) {
        return ((TextView) page.findViewById(R.id.count_down)).getText().toString();
    }

    @Test
    public void idleCountdownCountsRestartsOnTouchAndGoesHomeAtZero() {
        PayBySelfActivity page = selfPay().get();
        assertEquals("60秒", countDown(page));
        // idleFor moves only the looper's clock, so five seconds of delayed ticks run at once and
        // the label goes from 60 to 55 with no real wait.
        Kiosk.idleFor(5000);
        assertEquals("55秒", countDown(page));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN through the activity is enough to put the countdown back to 60.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("60秒", countDown(page));
        // 30.5 s after the reset the label reads 30 and the page is still open; the next 30 s
        // bring it to 0.
        Kiosk.idleFor(30500);
        assertEquals("30秒", countDown(page));
        assertFalse(page.isFinishing());
        Kiosk.idleFor(30000);
        assertEquals("0秒", countDown(page));
        assertTrue(page.isFinishing());
        // Reaching zero finishes only the idle page, not the welcome screen under it.
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void countdownStopsWhileThePageIsNotInFront() {
        ActivityController<PayBySelfActivity> page = selfPay();
        page.pause();
        // The pause lasts 61 s, longer than the whole countdown, yet the page must not finish.
        Kiosk.idleFor(61000);
        assertFalse(page.get().isFinishing());
        page.resume();
        // On resume the countdown starts again at 60 rather than going on from where it stopped.
        assertEquals("60秒", countDown(page.get()));
    }

    @Test
    public void backLeavesThePageAndHomeClosesEveryPage() {
        PayBySelfActivity selfPay = selfPay().get();
        selfPay.findViewById(R.id.back_framelayout).performClick();
        assertTrue(selfPay.isFinishing());

        welcome.findViewById(R.id.member_login_image).performClick();
        MemberLoginActivity memberLogin = Kiosk.next(welcome, MemberLoginActivity.class).get();
        TextView tips = memberLogin.findViewById(R.id.tvTips);
        Spanned text = (Spanned) tips.getText();
        // The tips text holds its link as a ClickableSpan, and calling its onClick opens the guide
        // as a tap would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tips);
        GuideOpenFacePayActivity guide = Kiosk.next(memberLogin, GuideOpenFacePayActivity.class).get();
        // Home on the guide finishes both the guide and the member login page beneath it, and
        // leaves the welcome screen open.
        guide.findViewById(R.id.home_framelayout).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(memberLogin.isFinishing());
        assertFalse(welcome.isFinishing());
    }
}
