package com.peldevik.news.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.peldevik.news.R;
import com.peldevik.news.model.ArticleStructure;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * Supplies one row per article stored under the key "widget" plus the widget id, e.g. "widget7".
 */
public class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    Context context;
    int appWidgetId;
    private ArrayList<ArticleStructure> articles;


    WidgetViewsFactory(Context context, Intent intent) {
        this.context = context;
        // Without this extra the id is INVALID_APPWIDGET_ID, and that value then forms the storage
        // key.
        appWidgetId = intent.getIntExtra
                (AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        articles = new ArrayList<>();
    }

    @Override
    public void onDataSetChanged() {
        // Clearing first keeps removed articles from lingering; a missing key yields an empty
        // list, so getCount returns 0.
        articles.clear();
        articles.addAll(Paper.book().read("widget" + appWidgetId, new ArrayList<ArticleStructure>()));
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // position will always range from 0 to getCount() - 1.
        // Construct a RemoteViews item based on the app widget item XML file, and set the
        // text based on the position.
        RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.widget_item);
        item.setTextViewText(R.id.tvFeed_widget, articles.get(position).getTitleFeed());
        // A title stored as the text "null" shows as dashes, while the click extras still carry
        // the raw title.
        item.setTextViewText(R.id.tvTitle_widget,
                articles.get(position).getTitle().equals("null")? "-----":articles.get(position).getTitle());

        // Next, set a fill-intent, which will be used to fill in the pending intent template
        // that is set on the collection view.
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("key_HeadLine", articles.get(position).getTitle());
        fillInIntent.putExtra("key_source", articles.get(position).getTitleFeed());
        fillInIntent.putExtra("key_date", articles.get(position).getPublishedAt());
        fillInIntent.putExtra("key_imgURL", articles.get(position).getUrlToImage());
        fillInIntent.putExtra("key_URL", articles.get(position).getUrl());
        fillInIntent.putExtra("key_MERCURY", articles.get(position).getMercury());
        // Only the title is clickable; these extras are merged into the collection's pending
        // intent template.
        item.setOnClickFillInIntent(R.id.tvTitle_widget, fillInIntent);

        // Return the RemoteViews object.
        return item;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
