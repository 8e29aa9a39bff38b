/*
 * Dialog button listener that closes the whole activity, whichever dialog or button index
 * triggered it.
 */
package com.peldevik.news.view;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
