/*
 * Dialog button listener that only cancels the dialog it belongs to; the stored activity is never
 * used by the click.
 */
package com.peldevik.news.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    CancelClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
