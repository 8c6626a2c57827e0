/*
 * Checks under Robolectric that the app runs as MyApplication and that the launcher screen,
 * started here with no server and no location fix, still shows its version label.
 */
package com.example.administrator.bpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.administrator.bpapplication.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void welcomeScreenStartsThroughMyApplicationAndShowsVersion() {
        // Robolectric creates the application class from the app's manifest, so this assertion
        // guards that wiring.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) welcome.findViewById(R.id.version_code)).getText().toString());
    }
}
