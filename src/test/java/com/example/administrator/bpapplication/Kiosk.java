package com.example.administrator.bpapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.example.administrator.bpapplication.activity.SettingUrlActivity;
import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.TimerUtils;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stationserver.StationServer;

/**
 * Test helper: starts the station server stand-in, points the app at it through its own setting,
 * starts the welcome screen with a location fix, and runs the main looper while replies arrive.
 */
public final class Kiosk {

    /** Near the first station of the stand-in's data. */
    public static final double LONGITUDE = 116.6161, LATITUDE = 23.6780;

    private Kiosk() {
    }

    /** ButterKnife takes one click per looper turn; the turn that allows clicks again is lost when a test ends. */
    public static void allowClicks() {
        // Sets ButterKnife's static click gate open again; without it the first click of a new
        // test can be dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A fresh station server for each test, the app pointed at it; stopped after the test. */
    public static final class Station extends ExternalResource {
        public StationServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** A fresh server on a free port, with the app pointed at it through SettingUrlActivity. */
    public static StationServer startServer() throws Exception {
        // These constants are static and outlive each test; clearing them makes startWelcome wait
        // for this server's station code, not one left from before.
        Constant.STATIONCODE = "";
        Constant.OILGUNSUM = -1;
        Constant.ACCTID = "";
        // The host installs no manifest providers: Picasso's would set up Picasso.get()
        Robolectric.setupContentProvider(PicassoProvider.class);
        allowClicks();
        // Port 0 lets the system pick a free port, so tests never clash over a fixed one.
        StationServer server = StationServer.start(0);
        ActivityController<SettingUrlActivity> setting = Robolectric.buildActivity(SettingUrlActivity.class).setup();
        ((EditText) setting.get().findViewById(R.id.edtUrl)).setText(server.baseUrl());
        // Saving through the app's own setting screen stores the URL the way the app reads it
        // back; the screen is then torn down.
        setting.get().findViewById(R.id.btnSave).performClick();
        setting.pause().stop().destroy();
        return server;
    }

    /** Starts the launcher activity and gives it a location fix; waits until the station is known. */
    public static ActivityController<WelcomeActivity> startWelcome(double longitude, double latitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the welcome screen may ask for location updates as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Sent after setup, once the screen has registered for updates; a fix sent earlier reaches
        // no listener.
        fix(longitude, latitude);
        waitFor(() -> !Constant.STATIONCODE.isEmpty());
        // then the pumps to highlight (every station of the stand-in has unpaid fuel)
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(welcome.get(), "gasHasFpnums")).isEmpty());
        return welcome;
    }

    /** A location fix from the GPS provider, for the screens that asked for updates. */
    public static void fix(double longitude, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        // Both time stamps are current, so the fix carries the age of a fresh reading on both
        // clocks.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Runs the main looper until the condition holds (replies come on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 1001 checks with 10 ms sleeps between them: about 10 s plus looper work before
        // it gives up.
        for (int tries = 0; ; tries++) {
            // Idles first so callbacks that OkHttp threads posted to the main looper run before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (tries == 1000) {
                throw new AssertionError("timed out");
            }
            try {
                // A real sleep: replies arrive on other threads, which idling the looper does not
                // wait for.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits out TimerUtils.isFastClick's 2 s window before the next scan or tap: it reads the wall
     * clock, which the looper's clock does not move.
     */
    public static void pastFastClick() throws InterruptedException {
        long last = ReflectionHelpers.getStaticField(TimerUtils.class, "lastClickTime");
        // 2001 ms clears the 2 s window by one; e.g. a last click at 10 000 ms and now at 11 500
        // ms sleeps 501 ms, and a window already past sleeps 0.
        Thread.sleep(Math.max(0, last + 2001 - System.currentTimeMillis()));
    }

    /** Lets delayed messages (scanner pauses) run. */
    public static void idleFor(long millis) {
        // Advances the looper's clock and runs every message that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the given one started, built and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so each started activity can be fetched only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent is reported as null in the message rather than throwing on
        // getComponent.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
