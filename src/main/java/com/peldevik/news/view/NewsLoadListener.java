/*
 * Result listener that ignores the result string and asks the activity to show its thank-you
 * dialog for each result.
 */
package com.peldevik.news.view;

import com.peldevik.news.common.util.ResultNotifier;

class NewsLoadListener implements ResultNotifier.Listener {
    final MainActivity activity;
    NewsLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.showThankYouDialog();
    }
}
