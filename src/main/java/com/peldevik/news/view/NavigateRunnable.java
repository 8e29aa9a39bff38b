/*
 * Runs the main screen's loadCountryArticlesByTime, so that load can be scheduled as a Runnable.
 */
package com.peldevik.news.view;

class NavigateRunnable implements Runnable {
    final MainActivity activity;

    NavigateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCountryArticlesByTime();
    }
}
