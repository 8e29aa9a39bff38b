/*
 * Serves widget list views by returning a WidgetViewsFactory built from the application context
 * and the intent that carries the widget id.
 */
package com.peldevik.news.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(getApplicationContext(), intent);
    }
}
