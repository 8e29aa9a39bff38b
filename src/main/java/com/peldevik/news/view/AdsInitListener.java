/*
 * Receives the ads SDK's initialization-complete callback for the splash screen; the empty body
 * means a finished initialization triggers no action here.
 */
package com.peldevik.news.view;

class AdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final SplashActivity activity;

    AdsInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {

    }
}
