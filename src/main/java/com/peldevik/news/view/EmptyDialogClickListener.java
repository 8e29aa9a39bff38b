/*
 * A dialog button listener whose onClick does nothing, for a button that should take no action of
 * its own.
 */
package com.peldevik.news.view;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    EmptyDialogClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
