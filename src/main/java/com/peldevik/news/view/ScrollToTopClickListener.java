/*
 * Click listener that jumps the activity's article list straight to its first item, with no smooth
 * scrolling.
 */
package com.peldevik.news.view;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    private final MainActivity activity;

    ScrollToTopClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.recyclerView.scrollToPosition(0);
    }
}
