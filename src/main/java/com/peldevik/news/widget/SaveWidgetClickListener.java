/*
 * Save button handler for the widget setup screen. It stores the chosen country, redraws that
 * widget, and returns RESULT_OK with the id; the country is saved first because updateWidget reads
 * it from preferences.
 */
package com.peldevik.news.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

class SaveWidgetClickListener implements View.OnClickListener {
    final WidgetConfig config;
    SaveWidgetClickListener(WidgetConfig config){
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        WidgetConfig.saveCountry(config, config.widgetId, config.selectedCountry);
        NewsAppWidget.updateWidget(config, AppWidgetManager.getInstance(config), config.widgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, config.widgetId);
        config.setResult(Activity.RESULT_OK, resultValue);
        config.finish();
    }
}
