/*
 * Receives one page of the feed query, appends its articles to MainActivity's list on the UI
 * thread, then updates the paging token and whether more pages exist. A failed call only stops the
 * refresh indicator; an error while reading a reply stops it too but keeps items already added.
 * FragmentEmptyStateUpdater runs after every reply, good or bad.
 */
package com.peldevik.news.view;

import android.util.Log;

import androidx.annotation.NonNull;

import com.amazonaws.amplify.generated.graphql.ArticlesByFeedQuery;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.model.ArticleStructure;

class FeedQueryCallback extends GraphQLCall.Callback<ArticlesByFeedQuery.Data> {

    final MainActivity activity;

    FeedQueryCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Response<ArticlesByFeedQuery.Data> response) {
        // The list and the paging state are changed on the UI thread, which also reads them.
        activity.runOnUiThread(() -> {
            try {
                for (ArticlesByFeedQuery.Item feedItem : response.data().getArticlesByFeed().getItems()) {

                    // Each item gets a new ArticleStructure, so currentArticle ends up holding the
                    // last item of the page.
                    activity.currentArticle = new ArticleStructure();
                    activity.currentArticle.setTitle(feedItem.getTitle());
                    activity.currentArticle.setUrl(feedItem.getUrl());
                    activity.currentArticle.setUrlToImage(feedItem.getUrlToImage());
                    activity.currentArticle.setTitleFeed(feedItem.getTitleFeed());
                    activity.currentArticle.setMercury(feedItem.getMercury());
                    activity.currentArticle.setPublishedAt(feedItem.getPublishedAt());

                    activity.items.add(activity.currentArticle);


                }

                // A token still null here means no earlier page left one, as on the first load, so
                // ads are inserted after this page's items and before the token is updated.
                if (activity.nextToken == null) {
                    activity.insertAds();
                }

                // No next token means the last page: both the token and hasMoreArticles are
                // cleared.
                if (response.data().getArticlesByFeed().getNextToken() != null) {
                    activity.nextToken = response.data().getArticlesByFeed().getNextToken();
                    activity.hasMoreArticles = true;
                } else {
                    activity.nextToken = null;
                    activity.hasMoreArticles = false;

                }


            } catch (Exception ex) {
                // This code already runs on the UI thread, so runOnUiThread runs the stopper at
                // once.
                activity.runOnUiThread(new FragmentRefreshStopper(this));
                Log.i("WP", "List result error: " + Log.getStackTraceString(ex));


            }
            activity.runOnUiThread(new FragmentEmptyStateUpdater(this));
        });
    }

    @Override
    public void onFailure(@NonNull ApolloException e) {

        // On failure the refresh indicator stops, and the list and its next token are left unchanged.
        activity.runOnUiThread(new FeedErrorRefreshRunnable(this));
        Log.i("WP", "Get feed ERROR: " + e.toString());

    }
}
