package com.peldevik.news.view;

/**
 * If update was executed, but did not succeed, stop swipeRefresh animation
 */
class FailureRefreshStopper implements Runnable {
    final ArticlesCallback callback;
    FailureRefreshStopper(ArticlesCallback callback){
        this.callback = callback;
    }

    /**
     * Posted from onFailure when the query itself fails, not when parsing does.
     */
    @Override
    public void run() {
        callback.activity.swipeRefresh.setRefreshing(false);
        // The page that failed can be asked for again while its token is kept.
        callback.activity.hasMoreArticles = callback.activity.nextToken != null;
    }
}
