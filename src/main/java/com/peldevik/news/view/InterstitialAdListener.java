/*
 * Moves the splash screen on to the main screen whether the interstitial fails to load or is
 * closed. A successful load shows the ad at once through SplashActivity's static field.
 */
package com.peldevik.news.view;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final SplashActivity activity;

    InterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.openMainActivity();

    }

    @Override
    public void onAdClosed() {
        activity.openMainActivity();
    }

    @Override
    public void onAdLoaded() {
        SplashActivity.interstitialAd.show();
    }
}
