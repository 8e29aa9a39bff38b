/*
 * Stops the refresh spinner only; SearchCallback runs it when reading a response throws.
 */
package com.peldevik.news.view;

class SearchResultRefreshRunnable implements Runnable {

    private final SearchCallback parent;

    SearchResultRefreshRunnable(SearchCallback parent) {

        this.parent = parent;
    }

    @Override
    public void run() {

        parent.activity.swipeRefresh.setRefreshing(false);
    }
}
