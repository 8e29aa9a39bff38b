/*
 * Applies the same collapse-to-show title rule as the about screen to the add-source screen, using
 * the add-source title string.
 */
package com.peldevik.news.view;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.peldevik.news.R;

class AddScrollListener implements AppBarLayout.OnOffsetChangedListener {
    final AddActivity activity;
    final TextView titleView;
    boolean titleShown;
    int scrollRange;


    AddScrollListener(AddActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
        titleShown = false;
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is cached after the first callback, and -1 means it has not been measured yet.
        if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();
        // The bar is collapsed exactly when the offset equals minus the range, for example a range
        // of 240 with an offset of -240.
        if (scrollRange + verticalOffset == 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTypeface(activity.regularFont);
            titleView.setText(activity.getString(R.string.add_source));
            titleShown = true;
        } else if (titleShown) {
            titleView.setVisibility(View.GONE);
            titleShown = false;
        }
    }
}
