package com.peldevik.news.view;

/**
 * Adds each loaded native ad to the activity list, then makes the same interstitial call as the
 * failure path.
 */
class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.b_2 {

    private final MainActivity activity;

    NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {

        activity.nativeAds.add(ad);

        activity.interstitialAd.a();
    }
}
