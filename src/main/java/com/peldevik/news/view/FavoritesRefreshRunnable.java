package com.peldevik.news.view;

/**
 * Stops the refresh indicator of the TopNewsCallback activity. Run it on the UI thread.
 */
class FavoritesRefreshRunnable implements Runnable {

    final TopNewsCallback owner;

    FavoritesRefreshRunnable(TopNewsCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.swipeRefresh.setRefreshing(false);
        // The page that failed can be asked for again while its token is kept.
        owner.activity.hasMoreArticles = owner.activity.nextToken != null;

    }
}
