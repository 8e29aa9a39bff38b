package com.peldevik.news.view;

import android.view.View;

import com.peldevik.news.R;

/**
 * Chooses text of the placeholder view, which it displays when no news are loADED/
 */
class FragmentEmptyStateUpdater implements Runnable {
    final FeedQueryCallback fragment;
    FragmentEmptyStateUpdater(FeedQueryCallback fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Unlike EmptyStateUpdater, there is no favourite-source check: an empty list always shows
        // the generic no-news text.
        if (fragment.activity.items.isEmpty()) {
            fragment.activity.noNewsView.setText(R.string.no_news);
            fragment.activity.placeHolder.setVisibility(View.VISIBLE);
        } else {
            fragment.activity.newsAdapter.notifyDataSetChanged();
        }
        // The refresh animation stops on both branches.
        fragment.activity.swipeRefresh.setRefreshing(false);
    }
}
