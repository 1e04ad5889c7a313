/*
 * Screen that sends a scale ID or a NIF over the Bluetooth socket held statically in List_Device.
 * onCreate wraps that socket in a ConnectedThread, starts its reading loop, and watches the text
 * field so each change is checked and sent at once. Back closes and clears the shared socket
 * before opening the device list again.
 */
package com.example.app_simer_fenix_iii;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ConnectedThread;

import java.io.IOException;

public class Activity_Opciones_1_2 extends AppCompatActivity {
    private ConnectedThread myBTconexion; // Declaracion del hilo

    EditText txtNif;
    TextView txtNifSend, txtIdSend;

    Button B_send;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_Helper.initialize(this);
        setContentView(R.layout.activity_opciones12);


        //Elementos de la interfaz ---------------------------------------------------------------//

        txtNif = findViewById(R.id.txtNif);
        txtNifSend = findViewById(R.id.txtNifSend);
        txtIdSend = findViewById(R.id.txtIdSend);

        txtNif.requestFocus();
        // ---------------------------------------------------------------//


        myBTconexion = new ConnectedThread(List_Device.mBTSocket); // Se instancia el hilo de conexion
        // The thread only drains incoming bytes one at a time; nothing it reads is used by this
        // screen, and write below runs on the UI thread.
        myBTconexion.start(); // Se inicia en modo escucha del ingreso de datos


        // Envía el ID Bascula (2 caracteres) o el NIF (más de 2 caracteres) en cuanto se captura //

        txtNif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                String texto = s.toString();

                // Runs on every edit, so typing "A" then "B" sends "AB" as soon as the trimmed
                // length hits 2; the setText("") below fires this listener again with empty text,
                // which matches neither branch.
                if (texto.trim().length() == 2) {
                    String id = String.valueOf(txtNif.getText()).trim();
                    myBTconexion.write(id);
                    txtIdSend.setText(id);
                    txtNifSend.setText("");
                    txtNif.setText("");
                    Toast.makeText(getApplicationContext(), "ID Bascula Enviado!", Toast.LENGTH_SHORT).show();
                }
                else if (texto.trim().length() > 2) {
                    // Reached when several characters arrive in one edit, or when inner spaces
                    // keep the trimmed length under 2: "A " trims to 1, then "A B" trims to 3 and
                    // lands here.
                    String nif = String.valueOf(txtNif.getText()).trim();
                    txtNifSend.setText(nif);
                    // A NIF with a space or comma is shown but left in the field and not sent;
                    // ConnectedThread.write applies the same check again.
                    if (tieneEspaciosOComas(nif)) {
                        Toast.makeText(getApplicationContext(), "Formato incorrecto de NIF", Toast.LENGTH_SHORT).show();
                    } else {
                        myBTconexion.write(nif);
                        txtNif.setText("");
                        Toast.makeText(getApplicationContext(), "NIF Enviado!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            private boolean tieneEspaciosOComas(String datos) {
                return datos.contains(" ") || datos.contains(",");
            }
        });

    }



    /**
     * Without super.onBackPressed this activity is not finished; it only drops the connection and
     * starts List_Device on top.
     */
    public void onBackPressed()
    {
        if(List_Device.mIsBluetoothConnected) {
            try {

                List_Device.mBTSocket.close();
                // Clearing the static socket and flag tells the other screens the link is gone;
                // closing the socket also makes the ConnectedThread's blocking read throw, which
                // ends its loop.
                List_Device.mBTSocket = null;
                List_Device.mIsBluetoothConnected = false;


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent regresar = new Intent(getApplicationContext(), List_Device.class);
        startActivity(regresar);
    }
}
