/*
 * Tracks the country picked on the widget setup screen in the config's selectedCountry. Picking
 * the loading placeholder entry is ignored, so the previous or default country stays.
 */
package com.peldevik.news.widget;

import android.view.View;
import android.widget.AdapterView;

import com.peldevik.news.R;

class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    final WidgetConfig config;
    CountrySpinnerListener(WidgetConfig config){
        this.config = config;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (!config.countryNames.get(pos).equals(config.getString(R.string.loading_widget))) {
            config.selectedCountry = config.countryNames.get(pos);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
