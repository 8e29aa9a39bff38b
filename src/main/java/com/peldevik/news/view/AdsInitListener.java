package com.peldevik.news.view;

class AdsInitListener implements com.google.android.gms.ads.initialization.b_2 {
    final SplashActivity activity;

    AdsInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.initialization.a_2 initializationStatus) {

    }
}
