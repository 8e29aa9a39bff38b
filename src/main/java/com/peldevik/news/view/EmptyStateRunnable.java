/*
 * After a load, either refreshes the adapter or, when the article list is empty, picks an
 * explanation and shows the placeholder; the spinner stops in both cases.
 */
package com.peldevik.news.view;

import android.view.View;
import android.widget.TextView;

import com.peldevik.news.R;
import com.peldevik.news.model.CountrySources;

class EmptyStateRunnable implements Runnable {

    final TopNewsCallback owner;

    EmptyStateRunnable(TopNewsCallback owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.activity.items.isEmpty()) {

            if (owner.activity.favoriteSources.isEmpty()) {
                owner.activity.noNewsView.setText(owner.activity.getString(R.string.no_fav_news));
            } else {

                // test becomes true if any favorite source's category equals the current mode;
                // then the feed simply had no articles, otherwise the message names the category
                // shown in the title view.
                boolean test = false;
                for (CountrySources sources : owner.activity.favoriteSources) {
                    if (sources.getCategory().equals(owner.activity.mode))
                        test = true;
                }
                if (test) {
                    owner.activity.noNewsView.setText(R.string.no_news);
                } else {
                    owner.activity.noNewsView.setText(owner.activity.getString(R.string.no_category_news, owner.activity.titleView.getText()));
                }

            }

            owner.activity.placeHolder.setVisibility(View.VISIBLE);


        } else {
            owner.activity.newsAdapter.notifyDataSetChanged();
        }


        owner.activity.swipeRefresh.setRefreshing(false);

    }
}
