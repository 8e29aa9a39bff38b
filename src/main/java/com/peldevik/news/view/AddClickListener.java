/*
 * Sends every click on its view to the add-source screen's sendFeedback method and does nothing
 * else.
 */
package com.peldevik.news.view;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final AddActivity activity;

    AddClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendFeedback();
    }
}
