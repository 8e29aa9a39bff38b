package com.peldevik.news.view;

/**
 * Stops the refresh spinner when the search request itself fails; posted from onFailure.
 */
class SearchErrorRefreshRunnable implements Runnable {

    private final SearchCallback parent;

    SearchErrorRefreshRunnable(SearchCallback parent) {

        this.parent = parent;
    }

    @Override
    public void run() {

        parent.activity.swipeRefresh.setRefreshing(false);
        // The page that failed can be asked for again while its token is kept.
        parent.activity.hasMoreArticles = parent.activity.nextToken != null;
    }
}
