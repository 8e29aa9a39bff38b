/*
 * On click, hands control to the article screen's openWebView method without looking at which view
 * was clicked.
 */
package com.peldevik.news.view;

import android.view.View;

class ArticleBackListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleBackListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebView();
    }
}
