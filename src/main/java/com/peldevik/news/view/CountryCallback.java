/*
 * Handles the country-list reply during splash: it stores the countries in Paper under
 * "countries", then chooses the next step from saved preferences.
 */
package com.peldevik.news.view;

import android.widget.Toast;

import com.peldevik.news.R;
import com.peldevik.news.model.CountryResponse;

import io.paperdb.Paper;

class CountryCallback implements retrofit2.Callback<CountryResponse> {
    final SplashActivity activity;

    CountryCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<CountryResponse> call, Throwable t) {
        // A failure only shows a long toast; the splash flow does not move on from here.
        Toast.makeText(activity, activity.getString(R.string.server_not_response), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(retrofit2.Call<CountryResponse> call, retrofit2.Response<CountryResponse> response) {
        if (response.isSuccessful() && response.body().getCountries() != null) {
            Paper.book().write("countries", response.body().getCountries());
            // Without the gdpr flag the update dialog is shown. With the flag, a mediation value
            // of 2 loads an interstitial first, and any other value opens the main screen
            // directly.
            if (activity.prefs.getBoolean("gdpr", false))
                if (activity.prefs.getInt("mediation", 0) == 2) activity.loadInterstitialAd();
                else activity.openMainActivity();
            else activity.showUpdateDialog();

        } else {
            // An error status or an answer without countries fails like an unanswered request.
            onFailure(call, null);
        }
    }
}
