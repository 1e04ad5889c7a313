/*
 * Lists the paired Bluetooth devices and, when one is tapped, opens an RFCOMM serial socket to it
 * and moves to the send screen. The socket, the chosen device and a connected flag live in public
 * static fields so later screens share and reset the same connection. Activity_Opciones_1_2 is
 * started only after the socket has connected. Back leads to the main menu.
 */
package com.example.app_simer_fenix_iii;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class List_Device extends AppCompatActivity {
    // Conexión compartida con las demás pantallas //
    public static BluetoothSocket mBTSocket = null;
    /**
     * Assigned on every tap before connecting, so it still names the tapped device when the
     * connection fails.
     */
    public static BluetoothDevice mDevice = null;
    /**
     * Set true only after connect() returns; nothing in this class sets it back to false.
     */
    public static boolean mIsBluetoothConnected = false;

    // UUID del perfil de puerto serie (SPP)
    private static final UUID mDeviceUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    ListView listview;
    /**
     * Filled in the same order as the labels given to the adapter, so a list position indexes
     * straight into it.
     */
    ArrayList<BluetoothDevice> dispositivos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_Helper.initialize(this);
        setContentView(R.layout.activity_list_device);

        listview = findViewById(R.id.listview);

        // Se listan los dispositivos vinculados: nombre y dirección
        ArrayList<String> nombres = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            dispositivos.add(device);
            nombres.add(device.getName() + "\n" + device.getAddress());
        }
        listview.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, nombres));

        // Al tocar un dispositivo se conecta y se abre la pantalla de envío
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDevice = dispositivos.get(position);
                try {
                    BluetoothSocket socket = mDevice.createRfcommSocketToServiceRecord(mDeviceUUID);
                    socket.connect();
                    // Stored only after connect() succeeds, so on an IOException the shared socket
                    // and flag keep their previous values.
                    mBTSocket = socket;
                    mIsBluetoothConnected = true;

                    Intent intent = new Intent(List_Device.this, Activity_Opciones_1_2.class);
                    startActivity(intent);
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Fallo la conexion", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this screen is not finished; it starts the menu activity
        // instead.
        Intent menu = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(menu);
    }
}
