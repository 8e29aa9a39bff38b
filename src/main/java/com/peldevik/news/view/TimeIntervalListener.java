/*
 * Handles picks in the time-interval spinner. The chosen position is turned into an hour span on
 * the activity and saved to preferences, and then the article list is reset and loaded again for
 * the current mode.
 */
package com.peldevik.news.view;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class TimeIntervalListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;
    TimeIntervalListener(MainActivity activity){
        this.activity = activity;
    }
    /**
     * News can be filtered by time of their appearance.
     * For each time chunk (e.g. last 3 hours) the interval is saved and the list is reloaded.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        // Each position maps to a number of hours, and the position itself, not the hours, is
        // stored under "time_interval". For example, position 4 sets 24 hours and stores 4. Any
        // other position saves nothing and keeps the old span, but the list below is still reset.
        switch (pos) {
            case 0: activity.timeIntervalHours =  1; editor.putInt("time_interval", 0);  editor.apply(); break;
            case 1: activity.timeIntervalHours = 3; editor.putInt("time_interval", 1);  editor.apply(); break;
            case 2: activity.timeIntervalHours = 6; editor.putInt("time_interval", 2);  editor.apply(); break;
            case 3: activity.timeIntervalHours =  12; editor.putInt("time_interval", 3);  editor.apply(); break;
            case 4:activity.timeIntervalHours =  24; editor.putInt("time_interval", 4);  editor.apply(); break;
            case 5:activity.timeIntervalHours =  168; editor.putInt("time_interval", 5);  editor.apply(); break;
            case 6:activity.timeIntervalHours =  720; editor.putInt("time_interval", 6);  editor.apply(); break;
            case 7:activity.timeIntervalHours =  0; editor.putInt("time_interval", 7);  editor.apply(); break;
        }
        // The token is cleared before the reload so that it starts at the first page, which is
        // also when ArticlesCallback inserts ads.
        activity.nextToken = null;
        activity.items.clear();
        activity.recyclerView.scrollToPosition(0);
        activity.reloadForMode();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
