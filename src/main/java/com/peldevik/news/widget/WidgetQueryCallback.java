/*
 * Receives the widget's article query result off the UI thread, keeps the items whose feed id
 * matches a favourite source, and adds them to the list passed in by loadArticles. UI work is
 * handed to runnables on the UI thread. An error runnable runs on an exception or a failure, and
 * after every response the update runnable runs, showing either the list or an empty message.
 */
package com.peldevik.news.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;

import java.util.ArrayList;

final class WidgetQueryCallback extends GraphQLCall.Callback<ArticlesByCountryQuery.Data> {
    /**
     * Raw lists: sources holds CountrySources and articles holds ArticleStructure, cast where they
     * are read.
     */
    final ArrayList sources;
    final ArrayList articles;
    /**
     * The same RemoteViews object that loadArticles filled, so the runnables change it and push it
     * again as a whole.
     */
    final RemoteViews views;
    final Context context;
    final AppWidgetManager manager;
    final int widgetId;
    WidgetQueryCallback(ArrayList sources, ArrayList articles, RemoteViews views,
                        Context context, AppWidgetManager manager, int widgetId){
        this.sources = sources;
        this.articles = articles;
        this.views = views;
        this.context = context;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override
    public void onResponse(Response<ArticlesByCountryQuery.Data> response) {
        try {
            // A missing data part or item list throws here and is caught below; items added before
            // the throw stay in articles.
            for (ArticlesByCountryQuery.Item item : response.data().getArticlesByCountry().getItems()) {
                // Only items from favourite sources are kept, once per matching source entry.
                // Each is built in this callback's own variable, so widgets refreshing together
                // don't share it.
                for (CountrySources ch : (ArrayList<CountrySources>) sources) {
                    // For example, if two source entries both have id 7, an item with feed id 7 is
                    // added twice.
                    if (ch.getId().equals(item.getFeedid())) {
                        ArticleStructure latestArticle = new ArticleStructure();
                        latestArticle.setTitle(item.getTitle());
                        latestArticle.setUrl(item.getUrl());
                        latestArticle.setUrlToImage(item.getUrlToImage());
                        latestArticle.setTitleFeed(item.getTitleFeed());
                        latestArticle.setMercury(item.getMercury());
                        latestArticle.setPublishedAt(item.getPublishedAt());
                        articles.add(latestArticle);
                    }
                }
            }
        } catch (Exception e) {
            // Queued before the update below, so if articles stay empty, the update's empty
            // message replaces the error text.
            ThreadUtils.runOnUiThread(new WidgetParseErrorRunnable(this));
            Log.i("WP", "List widget result error: " + Log.getStackTraceString(e));
        }
        // Queued after every response, whether parsing succeeded or not.
        ThreadUtils.runOnUiThread(new WidgetUpdateRunnable(this));
    }

    @Override
    public void onFailure(ApolloException e) {
        // On failure only the error text is shown; the cache still holds the empty list written by
        // loadArticles.
        ThreadUtils.runOnUiThread(new WidgetFailureRunnable(this));
        Log.i("WP", "Get widget ERROR: " + e.toString());
    }
}
