/*
 * Checks start-up through MainActivity. CommonApp must be the application, and the services must
 * exist. A launch counter kept in HFLocalStorage under launch_times_cnt must rise by one for each
 * MainActivity created, even when the stored value cannot be parsed.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCreatesServicesAndCountsLaunches() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CommonApp app = CommonApp.getApp();
        assertSame(app, activity.getApplication());
        assertSame(activity, app.getMainActivity());
        assertNotNull(app.getJniAdapter());
        assertNotNull(app.getAds());
        assertNotNull(app.getBilling());
        assertNotNull(app.getAnalytics());
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals("1", HFLocalStorage.getItem("launch_times_cnt"));

        // Stored preferences last for the whole test, so a second start counts 2.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("2", HFLocalStorage.getItem("launch_times_cnt"));
    }

    @Test
    public void unparsableLaunchCountIsLoggedAndCountGoesOnFromMemory() {
        Robolectric.setupActivity(MainActivity.class);
        HFLocalStorage.setItem("launch_times_cnt", "many");
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        // The parse error is expected on System.err; the stream is captured here and restored in
        // finally, so a failing start does not swallow later output.
        System.setErr(new PrintStream(err));
        try {
            Robolectric.setupActivity(MainActivity.class);
        } finally {
            System.setErr(oldErr);
        }
        // One launch was counted before the bad value was stored, and the count must still reach
        // 2.
        assertEquals("2", HFLocalStorage.getItem("launch_times_cnt"));
        assertTrue(err.toString().contains("NumberFormatException"));
    }
}
