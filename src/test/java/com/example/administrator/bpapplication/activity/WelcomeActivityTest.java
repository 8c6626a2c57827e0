package com.example.administrator.bpapplication.activity;

import static org.junit.Assert.assertEquals;

import com.example.administrator.bpapplication.Kiosk;
import com.example.administrator.bpapplication.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stationserver.StationServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StationServer server;

    @Before
    public void setUp() throws Exception {
        server = Kiosk.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void locationFixFindsNearestStation() {
        Kiosk.startWelcome(Kiosk.LONGITUDE, Kiosk.LATITUDE);
        assertEquals("0001", Constant.STATIONCODE);
        assertEquals(Integer.valueOf(12), Constant.OILGUNSUM);
    }
}
