package com.peldevik.news.view;

/**
 * Posted to the UI thread after a failed feed query to stop the refresh indicator.
 */
class FeedErrorRefreshRunnable implements Runnable {

    final FeedQueryCallback callback;

    FeedErrorRefreshRunnable(FeedQueryCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.swipeRefresh.setRefreshing(false);
        // The page that failed can be asked for again while its token is kept.
        callback.activity.hasMoreArticles = callback.activity.nextToken != null;
    }
}
