package com.peldevik.news.view;

class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
    final SplashActivity activity;

    InterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        activity.openMainActivity();

    }

    @Override
    public void a() {
        activity.openMainActivity();
    }

    @Override
    public void d() {
        SplashActivity.interstitialAd.b();
    }
}
