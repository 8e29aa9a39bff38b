package com.peldevik.news.view;

/**
 * If the response is not parsed as expected, stop swipeRefresh animation
 */
class ParseErrorRefreshStopper implements Runnable {
    final ArticlesCallback callback;
    ParseErrorRefreshStopper(ArticlesCallback callback){
        this.callback = callback;
    }
    /**
     * Posted with runOnUiThread because it touches the refresh view.
     */
    @Override
    public void run() {
        callback.activity.swipeRefresh.setRefreshing(false);
    }
}
