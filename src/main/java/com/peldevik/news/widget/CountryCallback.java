/*
 * Retrofit callback that, on a successful country response, replaces the WidgetConfig's shared
 * country list with the returned ids, refreshes its adapter and spinner, then selects the country
 * stored for this widget id.
 */
package com.peldevik.news.widget;

import android.content.Context;

import com.peldevik.news.model.CountryResponse;
import com.peldevik.news.model.CountryStructure;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountryCallback implements Callback<CountryResponse> {

    final WidgetConfig widgetConfig;
    final Context context;
    final int appWidgetId;

    CountryCallback(WidgetConfig widgetConfig, Context context, int appWidgetId) {
        this.widgetConfig = widgetConfig;
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
        // The list is replaced only when the response succeeded and carries a non-null country
        // list; otherwise the current names stay.
        if (response.isSuccessful() && response.body().getCountries() != null) {
            widgetConfig.countryNames.clear();
            for (CountryStructure c : response.body().getCountries()) {
                widgetConfig.countryNames.add(c.getId());
            }
            // The adapter is notified before selection so that spinner positions match the new
            // list.
            widgetConfig.adapter.notifyDataSetChanged();
            widgetConfig.countrySpinner.invalidate();
            // Preselect the country stored for this widget, if it is in the list
            for (int i = 0; i < widgetConfig.countryNames.size(); i++) {
                String loaded = WidgetConfig.loadCountry(context, appWidgetId);
                // The first matching id wins; if none match, the selection is left unchanged.
                if (widgetConfig.countryNames.get(i).equals(loaded)) {
                    widgetConfig.selectedCountry = widgetConfig.countryNames.get(i);
                    widgetConfig.countrySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * A failed request changes nothing, keeping the earlier list and selection.
     */
    @Override
    public void onFailure(Call<CountryResponse> call, Throwable t) {

    }
}
