/*
 * Final UI step after a widget query response. It either explains why the list is empty, or saves
 * the articles under the widget's cache key, hides the message and refreshes the list.
 */
package com.peldevik.news.widget;

import android.view.View;

import com.peldevik.news.R;

import io.paperdb.Paper;

class WidgetUpdateRunnable implements Runnable {
    final WidgetQueryCallback callback;
    WidgetUpdateRunnable(WidgetQueryCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.articles.isEmpty()) {
            // No sources means nothing could match, so the no-sources text is chosen over the
            // generic no-news text.
            if (callback.sources.isEmpty()) {
                callback.views.setTextViewText(R.id.tvNoNews_widget, callback.context.getString(R.string.no_sources_widget));
            } else {
                callback.views.setTextViewText(R.id.tvNoNews_widget, callback.context.getString(R.string.no_news));
            }
            callback.views.setViewVisibility(R.id.tvNoNews_widget, View.VISIBLE);
            callback.manager.updateAppWidget(callback.widgetId, callback.views);
        } else {
            // The cache is written before the list is notified, so any reload triggered by the
            // notification finds these articles under "widget" plus the id.
            Paper.book().write("widget" + callback.widgetId, callback.articles);
            callback.views.setViewVisibility(R.id.tvNoNews_widget, View.GONE);
            callback.manager.updateAppWidget(callback.widgetId, callback.views);
            callback.manager.notifyAppWidgetViewDataChanged(callback.widgetId, R.id.list_widget);
        }
    }
}
