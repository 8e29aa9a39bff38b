/*
 * Saves the two-column switch state under two_rows and restarts the main screen so its layout is
 * rebuilt with the new setting.
 */
package com.peldevik.news.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class TwoRowsToggleListener implements OnCheckedChangeListener {
    final MainActivity activity;

    TwoRowsToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages on/off toggle of 2 columns/rows view
     */

    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("two_rows", isChecked);
        editor.apply();
        // Restarting the launch intent with NEW_TASK and CLEAR_TASK drops the current task's
        // stack, leaving a single fresh main screen.
        activity.finish();
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
