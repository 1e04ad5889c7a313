/*
 * Entry menu that makes sure Bluetooth is on and then opens List_Device to pick a device. Two
 * receivers registered in onCreate and unregistered in onDestroy react to the adapter turning off
 * and to a device link dropping, updating the static connection state in List_Device and sending
 * the user to another screen. onActivityResult repeats the enable request until the user accepts.
 */
package com.example.app_simer_fenix_iii;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {
    // Declaración de instancias
    Intent enableBtIntent;
    BluetoothAdapter BT = null;

    //Elementos del Menu del Main
    Button btnScaner;
    Button B_Conectar;

    // Declaración de variables //
    private static final int SOLICITA_ACTIVACION = 1;
    private static final int SOLICITA_CONEXION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_Helper.initialize(this);
        setContentView(R.layout.activity_main);

        // Instanciamos los botones del menu principal
        B_Conectar = findViewById(R.id.B_CONECTAR);

        // Determinamos si el periferico Bluetooth del equipo esta habilitado
        BT = BluetoothAdapter.getDefaultAdapter();
        // The enable dialog is asynchronous; its outcome comes back through onActivityResult under
        // SOLICITA_ACTIVACION.
        if (!BT.isEnabled()) {
            enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, SOLICITA_ACTIVACION); // Se solicita al usuario la activación de bluetooth
        }


        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Both receivers stay registered until onDestroy, so while this activity is alive they
        // also fire when List_Device or the options screen is in front.
        registerReceiver(mBluetoothStateReceiver, stateFilter);

        IntentFilter disconnectFilter = new IntentFilter();
        disconnectFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(mDisconnectReceiver, disconnectFilter);

        // Inicio de eventos onCick de los elementos del Main Menu //

        // Boton B_Conectar
        B_Conectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, List_Device.class);
                // The result for SOLICITA_CONEXION is received but that case does nothing.
                startActivityForResult(intent, SOLICITA_CONEXION); // Activa una actividad con el intent determinado
            }
        });

    }

    private final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is only the fallback for a missing extra; it matches no case, so such a
                // broadcast is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state) {
                    // When the adapter turns off the menu is started again and the open socket is
                    // closed, but the static socket reference and flag are left as they are until
                    // the STATE_ON case clears the flag.
                    case BluetoothAdapter.STATE_OFF:
                        Intent regresar = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(regresar);

                        if(List_Device.mIsBluetoothConnected) {
                            try {
                                List_Device.mBTSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:

                        // Turning the adapter back on cannot restore an old link, so the flag is
                        // reset and a new connection must be made from List_Device.
                        List_Device.mIsBluetoothConnected = false;

                        break;
                }
            }
        }
    };

    public final BroadcastReceiver mDisconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action))
            {
                // A link drop from any device clears the shared socket reference without closing
                // it, then returns the user to the device list to reconnect.
                List_Device.mBTSocket = null;
                List_Device.mIsBluetoothConnected = false;

                Toast.makeText(getApplicationContext(), "El Barcode se desconecto, vuelva a conectar el Barcode", Toast.LENGTH_SHORT).show();

                Intent regresar = new Intent(getApplicationContext(), List_Device.class);
                startActivity(regresar);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Must pair with both registerReceiver calls in onCreate; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(mBluetoothStateReceiver);
        unregisterReceiver(mDisconnectReceiver);
        super.onDestroy();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SOLICITA_ACTIVACION:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth esta activado", Toast.LENGTH_SHORT).show();
                }
                else if (resultCode == Activity.RESULT_CANCELED) {
                    // El usuario cancela la activación del Bluetooth
                    enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Cancelling re-launches the same request, so the user is asked again each
                    // time until accepting; any other result code does nothing.
                    startActivityForResult(enableBtIntent, SOLICITA_ACTIVACION);
                }
                break;
            case SOLICITA_CONEXION:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Closes this activity and every activity below it in the task with the same affinity,
        // instead of returning to a previous screen.
        finishAffinity(); // Salir completamente de la aplicación
    }
}
