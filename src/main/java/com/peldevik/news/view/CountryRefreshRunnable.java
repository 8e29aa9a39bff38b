/*
 * Stops the swipe-refresh spinner of the TopNewsCallback's activity; run it on the UI thread.
 */
package com.peldevik.news.view;

class CountryRefreshRunnable implements Runnable {

    final TopNewsCallback owner;

    CountryRefreshRunnable(TopNewsCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.swipeRefresh.setRefreshing(false);

    }
}
