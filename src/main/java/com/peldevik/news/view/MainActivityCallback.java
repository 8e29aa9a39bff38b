/*
 * Hides the activity's fabUp button when the inherited scroll listener calls onHide, and shows it
 * again when that listener calls onShow.
 */
package com.peldevik.news.view;

import com.peldevik.news.util.CommonUtils;

//Hide the FAB button after scroll
class MainActivityCallback extends CommonUtils.HideOnScrollListener {

    private final MainActivity activity;

    MainActivityCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onHide() {

        activity.fabUp.hide();
    }

    @Override
    public void onShow() {

        activity.fabUp.show();
    }
}
