/*
 * Opens the send screen by tapping the only paired device, then checks what reaches the socket's
 * output: a scale ID and an NIF typed into one field, rejection of an NIF with a space, back
 * closing the connection, and ConnectedThread dropping malformed text. sent() returns only the
 * bytes written since its last call.
 */
package com.example.app_simer_fenix_iii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ConnectedThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SendScreenTest {
    private Activity_Opciones_1_2 activity;
    private EditText txtNif;
    private BluetoothSocket socket;

    // Se llega como el usuario: se toca el dispositivo en la lista y se abre la pantalla de envío
    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        List_Device list = Robolectric.buildActivity(List_Device.class).setup().get();
        shadowOf((ListView) list.findViewById(R.id.listview)).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The send screen is built from the intent List_Device started, so it uses the same static
        // socket.
        activity = Robolectric.buildActivity(Activity_Opciones_1_2.class, next).setup().get();
        txtNif = (EditText) activity.findViewById(R.id.txtNif);
        socket = List_Device.mBTSocket;
    }

    /**
     * Reads everything available in the output sink; those bytes are consumed, so a later call
     * returns only newer writes.
     */
    private String sent() throws Exception {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scaleIdTypedOneCharAtATimeIsSent() throws Exception {
        // Typed as two separate appends, like keystrokes; afterwards the sink must hold exactly
        // "07", txtIdSend must echo it and the field must be cleared.
        txtNif.append("0");
        txtNif.append("7");

        assertEquals("07", sent());
        assertEquals("07", text(R.id.txtIdSend));
        assertEquals("", txtNif.getText().toString());
        assertEquals("ID Bascula Enviado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nifIsSentUnlessItHoldsASpaceOrComma() throws Exception {
        txtNif.setText("12345678Z");
        assertEquals("12345678Z", sent());
        assertEquals("12345678Z", text(R.id.txtNifSend));
        assertEquals("NIF Enviado!", ShadowToast.getTextOfLatestToast());

        txtNif.setText("1234 5678Z");
        // Empty because the first sent() drained the sink and the spaced NIF is not written; the
        // field keeps the rejected text.
        assertEquals("", sent());
        assertEquals("1234 5678Z", txtNif.getText().toString());
        assertEquals("Formato incorrecto de NIF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesSocketAndOpensDeviceList() {
        activity.onBackPressed();

        // Back must close the shared socket, clear both statics and return to the device list.
        assertFalse(socket.isConnected());
        assertNull(List_Device.mBTSocket);
        assertFalse(List_Device.mIsBluetoothConnected);
        assertEquals(List_Device.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectedThreadWritesOnlyWellFormedText() throws Exception {
        ConnectedThread thread = new ConnectedThread(socket);
        // None of null, empty, space-containing or comma-containing strings may produce output, so
        // the sink afterwards holds only "AB12".
        for (String bad : new String[] {null, "", "12 34", "12,34"}) {
            thread.write(bad);
        }
        thread.write("AB12");
        assertEquals("AB12", sent());
    }
}
