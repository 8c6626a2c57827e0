/*
 * Covers the welcome screen: a location fix selects the nearest station, and that station's
 * adverts decide between an image banner, a looping video or one placeholder page. Taps on the
 * banner and entry views start PayBySelfActivity with the station's gun data. Further tests check
 * that taps do nothing while no station is known, that a failed lookup is tried again on a later
 * fix, and that a long press opens the server setting, which is validated and persisted. Tests
 * write the static Constant and ServiceUrl fields directly, so each one sets what it relies on.
 */
package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final Kiosk.Station station = new Kiosk.Station();

    private static Banner banner(WelcomeActivity welcome, int pages) {
        Banner banner = welcome.findViewById(R.id.banner);
        // Waits for the banner to hold the expected number of pages. With a banner shown, the
        // video view stays invisible.
        Kiosk.waitFor(() -> banner.getChildCount() == pages);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.videoPlay).getVisibility());
        return banner;
    }

    private static void assertSelfPayStarted(WelcomeActivity welcome) {
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // latest start. The extras carry gun count 12, station code 0001 and guns 3 and 9 with
        // unpaid fuel.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PayBySelfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("oilGunSum", 0));
        assertEquals("0001", intent.getStringExtra("Code"));
        assertEquals(Arrays.asList(3, 9), intent.getIntegerArrayListExtra("gasHasFpnums"));
    }

    @Test
    public void nearestStationImageAdvertsAndSelfPayEntries() {
        // The default coordinates resolve to station 0001 with 12 guns and three image adverts.
        // The banner page, the content area and the self-pay image each start the self-pay page.
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        assertEquals("0001", Constant.STATIONCODE);
        assertEquals(Integer.valueOf(12), Constant.OILGUNSUM);
        Banner banner = banner(welcome, 3);
        banner.getChildAt(0).performClick();
        assertSelfPayStarted(welcome);
        welcome.findViewById(R.id.rlyContent).performClick();
        assertSelfPayStarted(welcome);
        Kiosk.waitFor(() -> true); // ButterKnife takes one click per looper turn
        welcome.findViewById(R.id.pay_by_self_image).performClick();
        assertSelfPayStarted(welcome);
    }

    @Test
    public void videoAdvertLoops() {
        // These coordinates resolve to station 0002, whose advert is a video. The video view
        // replaces the banner and loads the file from the server root, which is the base URL
        // without /md.
        WelcomeActivity welcome = Kiosk.startWelcome(116.6650, 23.6960).get();
        assertEquals("0002", Constant.STATIONCODE);
        View player = welcome.findViewById(R.id.videoPlay);
        Kiosk.waitFor(() -> player.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.banner).getVisibility());
        VideoView video = (VideoView) ((android.view.ViewGroup) player).getChildAt(0);
        assertEquals(station.server.baseUrl().replace("/md", "") + "/static/ad/v1.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void placeholderBannerForNoAdvertsAndUnreachableServer() {
        // Station 0003 has no adverts, so one placeholder page shows, and it also opens self-pay.
        WelcomeActivity none = Kiosk.startWelcome(116.6830, 23.4480).get();
        assertEquals("0003", Constant.STATIONCODE);
        banner(none, 1).getChildAt(0).performClick();
        assertEquals(PayBySelfActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // Clearing the station code and starting again gives three images. After the server stops,
        // pause and resume reload the adverts, and the failure leaves one placeholder page.
        Constant.STATIONCODE = "";
        ActivityController<WelcomeActivity> images = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE);
        banner(images.get(), 3);
        station.server.stop();
        images.pause().resume();
        banner(images.get(), 1);
    }

    @Test
    public void failedStationLookupIsTriedAgainWithTheNextFix() throws Exception {
        String server = ServiceUrl.BASEURL;
        // Port 1 on localhost has no server, so the lookup for the first fix fails and the station
        // code stays empty.
        ServiceUrl.BASEURL = "http://127.0.0.1:1/md"; // no server there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Kiosk.fix(Kiosk.LONGITUDE, Kiosk.LATITUDE);
        // The sleep lets the failing request end, and the idle runs its result on the main looper.
        Thread.sleep(200);
        Kiosk.idleFor(100);
        assertEquals("", Constant.STATIONCODE);
        // After the real URL is restored and five seconds of idle pass, a second fix at the same
        // coordinates finds station 0001.
        ServiceUrl.BASEURL = server;
        Kiosk.idleFor(5000);
        Kiosk.fix(Kiosk.LONGITUDE, Kiosk.LATITUDE);
        Kiosk.waitFor(() -> "0001".equals(Constant.STATIONCODE));
    }

    @Test
    public void tapsIgnoredBeforeStationIsKnown() {
        // Built with no location fix, so no station is known.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Drains any start already queued by setup, so the null below reflects only the four taps.
        shadowOf(welcome).getNextStartedActivity();
        for (int id : new int[]{R.id.pay_by_self_image, R.id.rlyContent, R.id.member_login_image, R.id.upGrade}) {
            welcome.findViewById(id).performClick();
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void serverSettingIsAppliedKeptAndMustNotBeEmpty() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A long press on rly opens the server setting page, prefilled with the current base URL.
        welcome.findViewById(R.id.rly).performLongClick();
        SettingUrlActivity setting = Kiosk.next(welcome, SettingUrlActivity.class).get();
        EditText edit = setting.findViewById(R.id.edtUrl);
        assertEquals(station.server.baseUrl(), edit.getText().toString());

        // A blank address is refused with a toast, and ServiceUrl.BASEURL keeps its value.
        edit.setText(" ");
        setting.findViewById(R.id.btnSave).performClick();
        assertEquals("服务器地址不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(station.server.baseUrl(), ServiceUrl.BASEURL);

        // A valid address is saved and the page finishes. Clearing BASEURL and rerunning the
        // application's onCreate reads the saved address back, so it is stored beyond the static
        // field.
        edit.setText("http://127.0.0.1:1/md");
        setting.findViewById(R.id.btnSave).performClick();
        assertTrue(setting.isFinishing());
        ServiceUrl.BASEURL = "";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("http://127.0.0.1:1/md", ServiceUrl.BASEURL);
    }
}
