package com.peldevik.news.view;

/**
 * Adds each loaded native ad to the activity list, then makes the same ad loader call as the
 * failure path.
 */
class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private final MainActivity activity;

    NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {

        activity.nativeAds.add(ad);

        activity.adLoader.isLoading();
    }
}
