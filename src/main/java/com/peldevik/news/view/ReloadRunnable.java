/*
 * Runs the main screen's loadSearchArticles, so that load can be scheduled as a Runnable.
 */
package com.peldevik.news.view;

class ReloadRunnable implements Runnable {
    final MainActivity activity;

    ReloadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSearchArticles();
    }
}
