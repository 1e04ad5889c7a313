/*
 * Starts the app as the launcher would and checks that the first screen opens the device list
 * after its delay and then finishes itself.
 */
package com.example.app_simer_fenix_iii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Arranca la app como el lanzador: la actividad MAIN/LAUNCHER del manifiesto
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensDeviceListAfterTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The start class is read from the manifest's launcher intent, so the test follows
        // whatever activity is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();

        // Sleeps 2.5 s, half a second past the expected delay, then idles the main looper so work
        // queued on it runs before the checks.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(List_Device.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building List_Device from the intent the splash sent shows that screen can start; the
        // printed line is only for reading the run output.
        Activity list = Robolectric.buildActivity(List_Device.class, next).setup().get();
        System.out.println(start.getSimpleName() + " -> " + list.getLocalClassName()
                + ", splash finished: " + splash.isFinishing());
    }
}
