/*
 * Forwards every click on the view it is attached to straight to the about screen's onButtonClick
 * handler.
 */
package com.peldevik.news.view;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick();
    }
}
