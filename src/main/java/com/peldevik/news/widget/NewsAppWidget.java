/*
 * Home-screen widget provider that shows recent articles for a country stored per widget id. Each
 * update reads that country, fills the header, and wires the refresh button, the list adapter and
 * the item click template. It then pushes the views, clears the cached article list and queries
 * the backend; WidgetQueryCallback fills the list later. Item clicks return as a broadcast that
 * onReceive turns into an ArticleActivity launch, and deleting a widget removes its stored country
 * and cached articles.
 */
package com.peldevik.news.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.peldevik.news.R;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.view.ArticleActivity;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import type.ModelFloatFilterInput;
import type.ModelSortDirection;

/**
 * Implementation of App Widget functionality.
 */
public class NewsAppWidget extends AppWidgetProvider {

    /**
     * Shared by all widgets in the process: updateWidget sets it and loadArticles reads it to pick
     * the source book and the query country, so the two run back to back.
     */
    static String country;
    static ArticleStructure latestArticle;

    /**
     * Returns the epoch time in seconds one hour ago. The millisecond clock is divided as a long
     * first, so fractions of a second are dropped: a clock of 1,700,000,000,500 ms gives
     * 1,699,996,400.
     */
    static double getCutoffTime(){
        double currentTimestamp = System.currentTimeMillis() / 1000L;
        return( currentTimestamp - (3600) );
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int widgetId) {
        // The key is "country" plus the widget id, the same key that WidgetConfig.saveCountry
        // writes and onDeleted removes. A widget that was never configured falls back to the
        // international edition.
        country = context.getSharedPreferences("com.peldevik.news.widget.NewsAppWidget",
                Context.MODE_PRIVATE)
                .getString("country" + widgetId, "INTERNATIONAL EDITION");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.news_app_widget);
        views.setTextViewText(R.id.tvCountry_widget, country);
        // The shown time is when this update ran, formatted as hours and minutes in the device's
        // default time zone; it is not the time of any article.
        views.setTextViewText(R.id.tvTimeUpdate_widget,
                simpleDateFormat.format(new Date(System.currentTimeMillis())));
        setUpdateClick(views, context, widgetId);
        bindRemoteAdapter(views, context, widgetId);
        setItemClickTemplate(views, context, widgetId);
        // Views are pushed before the query so the header, buttons and list wiring appear at once;
        // loadArticles then pushes them again with the loading text.
        appWidgetManager.updateAppWidget(widgetId, views);
        loadArticles(context, appWidgetManager, widgetId, views);
    }

    static void loadArticles(final Context context, final AppWidgetManager manager,
                             final int widgetId, final RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.tvNoNews_widget, context.getString(R.string.loading_widget));
        remoteViews.setViewVisibility(R.id.tvNoNews_widget, View.VISIBLE);
        // The widget's cached list is replaced with an empty one and the list is told to refresh,
        // so old articles disappear while the loading message shows.
        final ArrayList<ArticleStructure> articles = new ArrayList<>();
        Paper.book().write("widget" + widgetId, articles);
        manager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_widget);
        manager.updateAppWidget(widgetId, remoteViews);
        final ArrayList<CountrySources> sources = new ArrayList<>();
        // Favourite sources are read from a book named after the country. An empty default means
        // no article can match, and the widget then shows the no-sources text.
        sources.addAll(Paper.book(country).read("fav_source", new ArrayList<CountrySources>()));
        AWSConfiguration awsConfiguration = new AWSConfiguration(context);
        // Cognito settings
        CognitoCredentialsProvider credentialsProvider = new CognitoCredentialsProvider(awsConfiguration);
        // GraphQL Query settings
        AWSAppSyncClient awsAppSyncClient = AWSAppSyncClient.builder()
                .context(context)
                .credentialsProvider(credentialsProvider)
                .awsConfiguration(awsConfiguration)
                .build();
        // Only articles with a timestamp later than one hour ago are requested, newest first and
        // at most 500.
        ModelFloatFilterInput timeStampFilter = ModelFloatFilterInput.builder()
                .gt(getCutoffTime())
                .build();
        ArticlesByCountryQuery articlesByCountryQuery = ArticlesByCountryQuery.builder()
                .country(country)
                .timestamp(timeStampFilter)
                .limit(500)
                .sortDirection(ModelSortDirection.DESC)
                .build();
        // The query runs asynchronously. The callback gets the sources, the new empty list and
        // these same views, and the list is written to the cache only if articles were found.
        awsAppSyncClient.query(articlesByCountryQuery)
                .responseFetcher(AppSyncResponseFetchers.b)
                .enqueue(new WidgetQueryCallback(sources, articles, remoteViews, context, manager, widgetId));
    }

    static void bindRemoteAdapter(RemoteViews views, Context context, int widgetId){
        Intent adapter = new Intent(context, WidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Putting the intent's own URI into its data makes the intents for different widget ids
        // unequal, because extras are ignored when intents are compared. Without it, widgets could
        // share one list factory.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.list_widget, adapter);
    }

    static void setItemClickTemplate(RemoteViews views, Context context, int widgetId) {
        Intent itemClick = new Intent(context, NewsAppWidget.class);
        itemClick.setAction("\u0441om.peldevik.news.itemonclick");
        // Request code 0 is the same for every widget, so they share this template. Because the
        // template carries no article extras, the values onReceive reads must come from each list
        // item's fill-in intent.
        PendingIntent itemClickPending = PendingIntent.getBroadcast(context, 0, itemClick, 0);
        views.setPendingIntentTemplate(R.id.list_widget, itemClickPending);
    }

    static void setUpdateClick(RemoteViews views, Context context, int widgetId) {
        Intent updateClick = new Intent(context, NewsAppWidget.class);
        updateClick.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        // The widget id is used as the request code so each widget keeps its own update
        // PendingIntent, and the button refreshes only that widget through onUpdate.
        PendingIntent updatePending = PendingIntent.getBroadcast(context, widgetId,
                updateClick, 0);
        views.setOnClickPendingIntent(R.id.ivUpdate_widget, updatePending);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // For each removed id, the stored country and cached articles are dropped; commit then
        // writes the preferences synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.peldevik.news.widget" +
                ".NewsAppWidget", Context.MODE_PRIVATE).edit();
        for (int widgetId : appWidgetIds) {
            editor.remove("country" + widgetId);
            Paper.book().delete("widget" + widgetId);
        }
        editor.commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Compared case-insensitively with the same action string that setItemClickTemplate puts
        // on the item click template.
        if (intent.getAction().equalsIgnoreCase("\u0441om.peldevik.news.itemonclick")) {
            Intent articleClick = new Intent(context, ArticleActivity.class);
            articleClick.putExtra("key_source", intent.getStringExtra("key_source"));
            articleClick.putExtra("key_HeadLine", intent.getStringExtra("key_HeadLine"));
            articleClick.putExtra("key_URL", intent.getStringExtra("key_URL"));
            articleClick.putExtra("key_imgURL", intent.getStringExtra("key_imgURL"));
            articleClick.putExtra("key_date", intent.getStringExtra("key_date"));
            // The mercury flag defaults to true when the click carries none.
            articleClick.putExtra("key_MERCURY", intent.getBooleanExtra("key_MERCURY", true));
            // NEW_TASK is needed because the activity is started from a broadcast receiver context
            // rather than from an activity.
            articleClick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(articleClick);
        }
    }
}
