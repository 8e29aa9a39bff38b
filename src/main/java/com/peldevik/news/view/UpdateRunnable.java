/*
 * Runs the main screen's loadFeedArticles, so that load can be scheduled as a Runnable.
 */
package com.peldevik.news.view;

class UpdateRunnable implements Runnable {
    final MainActivity activity;

    UpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFeedArticles();
    }
}
