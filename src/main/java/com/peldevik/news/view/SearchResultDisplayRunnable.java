/*
 * Shows the outcome of a search: the no-news placeholder when the article list is empty, otherwise
 * a full adapter refresh; in both cases it then stops the refresh spinner.
 */
package com.peldevik.news.view;

import android.view.View;

import com.peldevik.news.R;

class SearchResultDisplayRunnable implements Runnable {

    private final SearchCallback parent;

    SearchResultDisplayRunnable(SearchCallback parent) {

        this.parent = parent;
    }

    @Override
    public void run() {

        if (parent.activity.items.isEmpty()) {

            parent.activity.noNewsView.setText(R.string.no_news);
            parent.activity.placeHolder.setVisibility(View.VISIBLE);

        } else {

            //Notify list adapter
            parent.activity.newsAdapter.notifyDataSetChanged();
        }

        parent.activity.swipeRefresh.setRefreshing(false);
    }
}
