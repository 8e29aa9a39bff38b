package com.peldevik.news.view;

import android.util.Log;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;

/**
 * When new articles view loaded into App, iterate through them, add headlines,
 * url of article, URL of image-headline and other data to a list which will be view
 * in the app
 */
class ArticlesCallback extends GraphQLCall.Callback<ArticlesByCountryQuery.Data> {
    final MainActivity activity;

    ArticlesCallback(MainActivity activity) {
        this.activity = activity;
    }

    // called when success result returned from server
    // next token uses to determine when did we scroll to the end of the news
    @Override
    public void onResponse(Response<ArticlesByCountryQuery.Data> dataResponse) {
        // The list and the paging state are changed on the UI thread, which also reads them.
        activity.runOnUiThread(() -> {
            try {
                // Only items whose source id matches a favourite are kept. An item is added once per
                // matching favourite, so duplicate source ids duplicate it.
                for (ArticlesByCountryQuery.Item item : dataResponse.data().getArticlesByCountry().getItems()) {
                    // DANGER - long loop
                    for (CountrySources ch : activity.favoriteSources) {
                        if (ch.getId().equals(item.getFeedid())) {
                            activity.currentArticle = new ArticleStructure();
                            activity.currentArticle.setTitle(item.getTitle());
                            activity.currentArticle.setUrl(item.getUrl());
                            activity.currentArticle.setUrlToImage(item.getUrlToImage());
                            activity.currentArticle.setTitleFeed(item.getTitleFeed());
                            activity.currentArticle.setMercury(item.getMercury());
                            activity.currentArticle.setPublishedAt(item.getPublishedAt());
                            activity.items.add(activity.currentArticle);
                        }
                    }
                }
                // A null nextToken means this is the first page, since the time-interval listener
                // resets it. Ads are therefore inserted once per fresh list.
                if (activity.nextToken == null) {
                    activity.insertAds();
                }
                // A non-null token means more pages remain, and it is kept for the next request.
                if (dataResponse.data().getArticlesByCountry().getNextToken() != null) {
                    activity.nextToken = dataResponse.data().getArticlesByCountry().getNextToken();
                    activity.hasMoreArticles = true;
                } else {
                    activity.nextToken = null;
                    activity.hasMoreArticles = false;
                }
            } catch (Exception e) {
                // After a parse failure, EmptyStateUpdater below is still posted, so the empty-state
                // text is chosen on this path too.
                activity.runOnUiThread(new ParseErrorRefreshStopper(this));
                Log.i("WP", "List result error: " + Log.getStackTraceString(e));
            }
            activity.runOnUiThread(new EmptyStateUpdater(this));
        });
    }

    // called in case of failure
    @Override
    public void onFailure(ApolloException e) {
        activity.runOnUiThread(new FailureRefreshStopper(this));
        Log.i("WP", "Get top ERROR: " + e.toString());
    }
}
