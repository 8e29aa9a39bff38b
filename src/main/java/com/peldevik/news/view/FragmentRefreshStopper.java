/*
 * Runnable that only stops the activity's swipe refresh spinner; it leaves the list and paging
 * state untouched.
 */
package com.peldevik.news.view;

/**
 * Stops swipeRefresh animation
 */
class FragmentRefreshStopper implements Runnable {
    final FeedQueryCallback fragment;
    FragmentRefreshStopper(FeedQueryCallback fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.activity.swipeRefresh.setRefreshing(false);
    }
}
