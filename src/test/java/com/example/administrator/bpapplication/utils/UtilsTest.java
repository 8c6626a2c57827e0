/*
 * Robolectric tests of app-wide behaviour. They cover the boot and connectivity broadcasts, the
 * default uncaught-exception handler, the screen-capture helper and number formatting. Each test
 * runs under the Kiosk.Station rule, builds state through the application's shadows, and drives
 * the main looper by hand so posted work finishes before the assertions.
 */
package com.example.administrator.bpapplication.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.pgyersdk.screenshot.capture.ScreenCaptureHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper delivers the broadcast to its receivers now, so their toasts and
     * started activities are visible to the next assertion.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void network(int type) {
        // A negative type sets no active network (null). Any other type sets a connected network
        // of that type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void bootStartsTheWelcomeScreenAndNetworkChangesAreToasted() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        // getNextStartedActivity removes the intent it returns, so each start is checked once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());

        // Each step sets the network first and then broadcasts, so the receiver sees the new
        // state. The latest toast is the one for that state.
        network(ConnectivityManager.TYPE_WIFI);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals("正在使用wifi上网", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals("正在使用2G/3G/4G网络", ShadowToast.getTextOfLatestToast());
        network(-1);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uncaughtExceptionIsToastedReportedAndRestartsTheWelcomeScreen() {
        RuntimeException crash = new RuntimeException("boom");
        // Calls the installed default handler directly on the test thread, so its toast, log,
        // restart and kill all happen before the next line.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals("程序发生错误, 正在重启!", ShadowToast.getTextOfLatestToast());
        // Compares by identity, so the PgyerSDK log must carry this exact exception object.
        assertTrue(ShadowLog.getLogsForTag("PgyerSDK").stream().anyMatch(log -> log.throwable == crash));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        // Exact equality, so any extra flag on the restart intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void screenCaptureSendsTheViewsBitmapAndNothingForViewsWithoutSize() {
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message because Android recycles it once handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        View image = welcome.findViewById(R.id.pay_by_self_image);
        int[] location = new int[2];
        image.getLocationOnScreen(location);
        ScreenCaptureHelper.captureAsync(welcome, new View[]{image}, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(0, messages.get(0).what);
        Bitmap bitmap = (Bitmap) messages.get(0).obj;
        // The bitmap reaches from the screen origin to the view's far edge. For example, a view at
        // x 40 and 200 wide gives a bitmap 240 wide.
        assertEquals(location[0] + image.getWidth(), bitmap.getWidth());
        assertEquals(location[1] + image.getHeight(), bitmap.getHeight());

        // A freshly made view was never laid out and has zero size. No message is sent, so the
        // count stays at 1.
        ScreenCaptureHelper.captureAsync(welcome, new View[]{new View(welcome)}, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
    }

    @Test
    public void numberFormatKeepsAtMostTwoDecimals() {
        // Up to two decimals are kept and trailing zeros are dropped. So 3.14159 gives "3.14",
        // 12.5 gives "12.5" and 10 gives "10".
        assertEquals("3.14", NumberFormatUtils.fromat(3.14159));
        assertEquals("12.5", NumberFormatUtils.fromat(12.5));
        assertEquals("10", NumberFormatUtils.fromat(10));
    }
}
