package com.example.administrator.bpapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.bpapplication.activity.WelcomeActivity;
import com.example.administrator.bpapplication.utils.Constant;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stationserver.StationServer;

/**
 * Starts the app the way its host does, under Robolectric: the station server stand-in, the app
 * pointed at it through its own setting, a location fix near a station, the launcher activity.
 * Prints what the welcome screen shows and saves a screenshot to target/kiosk-welcome.png.
 * Not part of the normal test run: mvn -B test -Dtest=KioskStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KioskStart {

    @Test
    public void start() throws Exception {
        StationServer server = Kiosk.startServer();
        System.out.println("station server stand-in at " + server.baseUrl());
        WelcomeActivity welcome = Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE).get();
        Banner banner = welcome.findViewById(R.id.banner);
        View video = welcome.findViewById(R.id.videoPlay);
        // Either advert form may come, depending on the server's data; whichever appears first
        // ends the wait.
        Kiosk.waitFor(() -> banner.getChildCount() > 0 || video.getVisibility() == View.VISIBLE);
        if (banner.getChildCount() > 0) {
            // Image loading may outlast the wait; the timeout is caught so the screenshot is still
            // taken.
            try {
                Kiosk.waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
            } catch (AssertionError e) {
                System.out.println("advert image not loaded yet");
            }
        }
        System.out.println("version label: " + ((TextView) welcome.findViewById(R.id.version_code)).getText());
        System.out.println("station code: " + Constant.STATIONCODE + ", guns: " + Constant.OILGUNSUM);
        System.out.println(video.getVisibility() == View.VISIBLE ? "advert: video"
                : "advert: banner of " + banner.getChildCount() + " image(s)");

        View root = welcome.getWindow().getDecorView();
        // Needs the decor view laid out by setup: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory, which is the project root under
        // Maven.
        try (FileOutputStream out = new FileOutputStream("target/kiosk-welcome.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/kiosk-welcome.png");
        server.stop();
    }
}
