/*
 * Runs the main screen's loadCountryArticles, so that load can be scheduled as a Runnable.
 */
package com.peldevik.news.view;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCountryArticles();
    }
}
