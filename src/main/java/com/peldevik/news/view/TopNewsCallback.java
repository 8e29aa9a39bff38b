/*
 * Receives a page of top news from the GraphQL query and keeps only articles whose feed id matches
 * one of the activity's favorite sources, appending them to the article list. List and paging
 * changes run on the UI thread. The token and the flag the scroll listener checks are updated from
 * the page, and each outcome ends by running one of the result runnables.
 */
package com.peldevik.news.view;

import android.util.Log;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;

class TopNewsCallback extends GraphQLCall.Callback<ArticlesByCountryQuery.Data> {

    final MainActivity activity;

    TopNewsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ArticlesByCountryQuery.Data> response) {
        // The list and the paging state are changed on the UI thread, which also reads them.
        activity.runOnUiThread(() -> {
            //Populate main list view
            try {

                // Example: a page of 20 items with favorites a and b keeps only items whose feed
                // id is a or b; with no favorites the page adds nothing, though its token still
                // advances paging.
                for(ArticlesByCountryQuery.Item mainItem: response.data().getArticlesByCountry().getItems()) {

                    //Check sources
                    for (CountrySources source: activity.favoriteSources) {
                        // An item is added once per matching favorite entry, so a source id stored
                        // twice adds the same article twice.
                        if (source.getId().equals(mainItem.getFeedid())) {
                            activity.currentArticle = new ArticleStructure();
                            activity.currentArticle.setTitle(mainItem.getTitle());
                            activity.currentArticle.setUrl(mainItem.getUrl());
                            activity.currentArticle.setUrlToImage(mainItem.getUrlToImage());
                            activity.currentArticle.setTitleFeed(mainItem.getTitleFeed());
                            activity.currentArticle.setMercury(mainItem.getMercury());
                            activity.currentArticle.setPublishedAt(mainItem.getPublishedAt());
                            activity.items.add(activity.currentArticle);
                        }
                    }

                }

                //Insert first  ad only if not loading next page (load more)
                if (activity.nextToken == null) {

                    // nextToken still holds the token of the request just answered, so null marks
                    // a first page and ads are inserted once per fresh load.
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

                // Inside the lambda, this is the TopNewsCallback; already on the UI thread,
                // runOnUiThread runs the runnable at once, before the one below.
                activity.runOnUiThread(new CountryRefreshRunnable(this));

                Log.i("WP", "List result error: " + Log.getStackTraceString(e));
            }

            activity.runOnUiThread(new EmptyStateRunnable(this));
        });
    }

    @Override
    public void onFailure(ApolloException e) {

        // No items are added and the next token is left unchanged.
        activity.runOnUiThread(new FavoritesRefreshRunnable(this));

        Log.i("WP", "Get top ERROR: " + e.toString());
    }
}
