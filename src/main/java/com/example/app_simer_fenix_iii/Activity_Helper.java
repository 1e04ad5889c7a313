/*
 * Applies the saved screen orientation to whichever activity calls initialize; each activity here
 * calls it right after super.onCreate and before setContentView.
 */
package com.example.app_simer_fenix_iii;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

public class Activity_Helper {
    public static void initialize(Activity context) {
        // Visualización de la orientación de las actividades //
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // "Null" is only the fallback for a missing key, so an unset preference or any value other
        // than "Landscape" or "Portrait" gives full-sensor rotation.
        String prefOrientation = mPrefs.getString("prefOrientation", "Null");
        if ("Landscape".equals(prefOrientation))
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else if ("Portrait".equals(prefOrientation))
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
}
