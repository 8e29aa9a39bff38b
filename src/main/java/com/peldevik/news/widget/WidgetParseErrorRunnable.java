/*
 * Shows the error text when a query response can't be read and pushes the views.
 * WidgetUpdateRunnable is queued after it and may replace that text.
 */
package com.peldevik.news.widget;

import com.peldevik.news.R;

class WidgetParseErrorRunnable implements Runnable {
    final WidgetQueryCallback callback;
    WidgetParseErrorRunnable(WidgetQueryCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.views.setTextViewText(R.id.tvNoNews_widget, callback.context.getString(R.string.error_widget));
        callback.manager.updateAppWidget(callback.widgetId, callback.views);
    }
}
