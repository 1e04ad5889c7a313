package com.example.app_simer_fenix_iii;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class  Pantalla_inicio extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity_Helper.initialize(this);
        setContentView(R.layout.activity_pantalla_inicio);

        // After 2000 ms the task opens the device list and finishes the splash, so Back from the
        // list does not return here. The task runs on the Timer's own thread and then ends it.
        Timer timer = new Timer();
        TimerTask Tarea = new TimerTask() {
            public void run() {
                Intent intent = new Intent(Pantalla_inicio.this, List_Device.class);
                startActivity(intent);
                finish(); // finalizamos la pantalla de inicio
                timer.cancel();
            }
        };
        timer.schedule(Tarea, 2000);
    }
}
