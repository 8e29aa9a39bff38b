/*
 * Runs on the UI thread after an articles response has been applied. When the activity's list is
 * empty it shows the placeholder, with a message that depends on whether any favourite sources
 * exist; otherwise it refreshes the adapter. In both cases the swipe refresh spinner is stopped.
 */
package com.peldevik.news.view;

import android.view.View;

import com.peldevik.news.R;

/**
 * Chooses text of the placeholder view, which it displays when no news are loADED/
 */
class EmptyStateUpdater implements Runnable {
    final ArticlesCallback callback;
    EmptyStateUpdater(ArticlesCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.items.isEmpty()) {
            // No favourite sources means nothing could match, so that message is chosen over the
            // generic no-news text.
            if (callback.activity.favoriteSources.isEmpty()) {
                callback.activity.noNewsView.setText(R.string.no_fav_news);
            } else {
                callback.activity.noNewsView.setText(callback.activity.getString(R.string.no_news));
            }
            callback.activity.placeHolder.setVisibility(View.VISIBLE);
        } else {
            callback.activity.newsAdapter.notifyDataSetChanged();
        }
        callback.activity.swipeRefresh.setRefreshing(false);
    }
}
