/*
 * Shows the widget's error text after the article query fails and pushes the views. Visibility is
 * left as loadArticles set it, so the message stays visible.
 */
package com.peldevik.news.widget;

import com.peldevik.news.R;

class WidgetFailureRunnable implements Runnable {
    final WidgetQueryCallback callback;
    WidgetFailureRunnable(WidgetQueryCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.views.setTextViewText(R.id.tvNoNews_widget, callback.context.getString(R.string.error_widget));
        callback.manager.updateAppWidget(callback.widgetId, callback.views);
    }
}
