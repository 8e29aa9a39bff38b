/*
 * Receives a page of search results from the GraphQL query and appends every item to the
 * activity's article list. It then updates the paging token and the flag the scroll listener
 * checks before asking for more. All list and paging changes run on the UI thread, and each
 * outcome ends with a runnable that stops the refresh spinner.
 */
package com.peldevik.news.view;

import android.util.Log;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.model.ArticleStructure;

//Search results callback
class SearchCallback extends GraphQLCall.Callback<ArticlesByCountryQuery.Data> {

    final MainActivity activity;

    SearchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ArticlesByCountryQuery.Data> response) {
        // The list and the paging state are changed on the UI thread, which also reads them.
        activity.runOnUiThread(() -> {
            //Populate main list view
            try {

                // A null data or result object throws here and is handled by the catch below,
                // which skips the rest of the try.
                for(ArticlesByCountryQuery.Item mainItem: response.data().getArticlesByCountry().getItems()) {

                    // Each item gets a new ArticleStructure, so after the loop currentArticle
                    // holds the last one added.
                    activity.currentArticle = new ArticleStructure();
                    activity.currentArticle.setTitle(mainItem.getTitle());
                    activity.currentArticle.setUrl(mainItem.getUrl());
                    activity.currentArticle.setUrlToImage(mainItem.getUrlToImage());
                    activity.currentArticle.setTitleFeed(mainItem.getTitleFeed());
                    activity.currentArticle.setMercury(mainItem.getMercury());
                    activity.currentArticle.setPublishedAt(mainItem.getPublishedAt());
                    activity.items.add(activity.currentArticle);
                }

                //Insert first ad only if not loading next page (load more)
                if (activity.nextToken == null) {

                    // nextToken is read before the update below, so it still holds the token of
                    // the request just answered.
                    activity.insertAds();
                }

                //Check for pagination
                if (response.data().getArticlesByCountry().getNextToken() != null) {

                    activity.nextToken = response.data().getArticlesByCountry().getNextToken();
                    activity.hasMoreArticles = true;

                } else {

                    activity.nextToken = null;
                    activity.hasMoreArticles = false;
                }

            } catch (Exception e) {

                // Inside the lambda, this is the SearchCallback, which the runnables use to reach
                // the activity; already on the UI thread, runOnUiThread runs them at once, so the
                // spinner stops before the display step below.
                activity.runOnUiThread(new SearchResultRefreshRunnable(this));

                Log.i("WP", "List result error: " + Log.getStackTraceString(e));
            }

            activity.runOnUiThread(new SearchResultDisplayRunnable(this));
        });
    }

    @Override
    public void onFailure(ApolloException e) {

        activity.runOnUiThread(new SearchErrorRefreshRunnable(this));

        Log.i("WP", "Get search ERROR: " + e.toString());
    }
}
