package com.peldevik.news.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.model.a.c_2;

class ViewImageToggleListener implements c.b.c.b.b_2 {
    final MainActivity activity;

    ViewImageToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages on/off toggle of card image preview
     */
    @Override
    public void a(c_2 drawerItem, CompoundButton compoundButton, boolean b) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("view_image", b);
        editor.apply();
        activity.finish();
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
