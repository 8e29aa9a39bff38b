/*
 * Holder for the native ad layout. It finds the UnifiedNativeAdView and registers each asset view
 * on it once, at creation, so ArticleAdapter.populateAdView can reach them through the ad view's
 * getters on every bind.
 */
package com.peldevik.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peldevik.news.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

  private UnifiedNativeAdView adView;

  NativeAdViewHolder(View view) {
    super(view);

    adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

    // Registering the media view lets the ad view place the ad's main image or video there; the
    // layout must contain ad_media.
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

    // Register the view used for each individual asset.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
  }

  public UnifiedNativeAdView getAdView() {
    return adView;
  }
}
