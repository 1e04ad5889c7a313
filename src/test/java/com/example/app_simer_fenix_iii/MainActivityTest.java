/*
 * Drives MainActivity through its Bluetooth flow: the request to turn the adapter on, opening the
 * device list, and its reactions to a dropped link and to the adapter switching off and on, plus
 * the orientation preference. Each test starts with the shared connection flag cleared.
 * connectedSocket() recreates the state that List_Device leaves after a successful tap.
 */
package com.example.app_simer_fenix_iii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        List_Device.mIsBluetoothConnected = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * Pops the next started activity from the shadow queue, so repeated calls walk the queue and
     * return null once it is empty.
     */
    private String nextStarted() {
        Intent next = shadow.getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Sends the broadcast with the given state extra, then idles the main looper so registered
     * receivers run before the caller asserts.
     */
    private void broadcast(String action, int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Connects a socket to a fixed address and stores it in the List_Device statics, as a
     * successful tap in the list would.
     */
    private BluetoothSocket connectedSocket() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket.connect();
        List_Device.mBTSocket = socket;
        List_Device.mIsBluetoothConnected = true;
        return socket;
    }

    @Test
    public void asksToEnableBluetoothUntilTheUserAccepts() {
        IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        // A cancelled result must lead to a second enable request; only an OK result ends the
        // loop, with a toast and no further request.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        request = shadow.getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("Bluetooth esta activado", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void connectOpensDeviceList_backLeavesApp() {
        // Launching in setUp may already have queued starts, so the queue is emptied before the
        // click is checked.
        shadow.clearNextStartedActivities();
        activity.findViewById(R.id.B_CONECTAR).performClick();
        assertEquals(List_Device.class.getName(), nextStarted());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aclDisconnectDropsSocketAndOpensDeviceListOnce() throws Exception {
        shadow.clearNextStartedActivities();
        connectedSocket();

        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, 0);

        assertNull(List_Device.mBTSocket);
        assertFalse(List_Device.mIsBluetoothConnected);
        assertEquals("El Barcode se desconecto, vuelva a conectar el Barcode", ShadowToast.getTextOfLatestToast());
        // Two calls: the first must be the device list and the second null, proving the disconnect
        // opens that list exactly once.
        assertEquals(List_Device.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void adapterOffClosesSocketAndOpensMenu_onClearsFlag() throws Exception {
        shadow.clearNextStartedActivities();
        BluetoothSocket socket = connectedSocket();

        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.STATE_OFF);
        // The socket from connectedSocket() must have been closed and the app sent back to
        // MainActivity.
        assertFalse(socket.isConnected());
        assertEquals(MainActivity.class.getName(), nextStarted());

        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.STATE_ON);
        // Turning the adapter back on must leave the flag false, so no stale connection is
        // assumed.
        assertFalse(List_Device.mIsBluetoothConnected);
    }

    @Test
    public void orientationFollowsPreference() {
        // Each preference value maps to the orientation at the same index; a null value must fall
        // back to full sensor.
        String[] values = {"Landscape", "Portrait", null};
        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR};
        for (int i = 0; i < values.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("prefOrientation", values[i]).commit();
            Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The preference value doubles as the assertion message, so a failure shows which case
            // broke.
            assertEquals(values[i], expected[i], screen.getRequestedOrientation());
        }
    }
}
