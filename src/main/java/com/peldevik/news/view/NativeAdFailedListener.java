package com.peldevik.news.view;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs a failed native ad load and then makes the same ad loader call as the success path.
 */
class NativeAdFailedListener extends AdListener {

    private final MainActivity activity;

    NativeAdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        Log.i("WP", "The previous native ad failed to load. ERROR: " + errorCode);

        activity.adLoader.isLoading();
    }
}
