/*
 * Dialog button listener that copies the stored config date into dateOld and then cancels the
 * dialog.
 */
package com.peldevik.news.view;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class SaveDateDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    SaveDateDialogClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // SplashActivity writes date when a config parses; if it was never written, 0 is stored as
        // dateOld.
        editor.putInt("dateOld", activity.prefs.getInt("date", 0));
        editor.apply();

        dialog.cancel();
    }
}
