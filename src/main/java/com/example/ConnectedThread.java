package com.example;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Lógica de Hilo de conexión a realizar //

public class ConnectedThread extends Thread {
    private final InputStream mmInStream;
    private final OutputStream mmOutStream;

    public ConnectedThread(BluetoothSocket socket) {
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Se obtienen los strean de entrada y salida del socket
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) { }

        mmInStream = tmpIn;
        mmOutStream = tmpOut;
    }

    /**
     * Blocks reading one byte at a time until the stream throws an IOException, which ends the
     * thread.
     */
    public void run() {
        byte[] byte_in = new byte[1];
        // Se mantiene en modo escucha para determinar el ingreso de datos
        while (true) {
            try {
                mmInStream.read(byte_in);
            } catch (IOException e) {
                break;
            }
        }
    }

    /**
     * Null, empty, or any text containing a space or comma is rejected before writing, and is only
     * logged, so callers get no error back.
     */
    public void write(String datos) { // Método para enviar datos
        try {
            if (datos == null || datos.isEmpty() || tieneEspaciosOComas(datos)) {
                System.out.println("Formato incorrecto de NIF");
                return;
            }
            // Sends the raw bytes in the platform default charset, with no terminator or length
            // prefix added.
            mmOutStream.write(datos.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Verificar si la cadena contiene espacios en blanco o comas
    private boolean tieneEspaciosOComas(String datos) {
        return datos.contains(" ") || datos.contains(",");
    }
}
