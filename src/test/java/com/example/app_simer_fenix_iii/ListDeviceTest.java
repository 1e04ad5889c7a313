/*
 * Gives List_Device two paired devices and checks that a tap connects and opens the send screen,
 * back opens the menu, and a failed connect only shows a toast.
 */
package com.example.app_simer_fenix_iii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ListDeviceTest {
    private List_Device activity;
    private ListView list;

    @Before
    public void setUp() {
        BluetoothDevice a = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothDevice b = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(a).setName("Barcode A");
        shadowOf(b).setName("Barcode B");
        // Bonded devices come from a HashSet, so list order is not fixed; the tap test reads the
        // label at position 1 rather than assuming which device sits there.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(a, b)));
        // The static flag outlives each test in the same JVM, so it is cleared before every run.
        List_Device.mIsBluetoothConnected = false;
        activity = Robolectric.buildActivity(List_Device.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listview);
    }

    @Test
    public void tapConnectsToThatDeviceAndOpensSendScreen_backOpensMenu() {
        assertEquals(2, list.getCount());
        String second = (String) list.getItemAtPosition(1);

        shadowOf(list).performItemClick(1);

        // The label at position 1 must match the name and address of the stored mDevice, proving
        // that list positions and the device list line up.
        assertEquals(second, List_Device.mDevice.getName() + "\n" + List_Device.mDevice.getAddress());
        assertTrue(List_Device.mBTSocket.isConnected());
        assertTrue(List_Device.mIsBluetoothConnected);
        assertEquals(Activity_Opciones_1_2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConnectToastsAndStaysOnList() throws Exception {
        // Robolectric da un solo socket; cerrado, su connect() falla
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID()).close();

        // With that socket already closed, connect() throws and the catch branch runs.
        shadowOf(list).performItemClick(0);

        assertEquals("Fallo la conexion", ShadowToast.getTextOfLatestToast());
        // Stays false because setUp cleared it and it is only set after a successful connect.
        assertFalse(List_Device.mIsBluetoothConnected);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
