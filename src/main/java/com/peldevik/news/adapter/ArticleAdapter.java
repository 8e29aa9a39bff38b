/*
 * RecyclerView adapter for a mixed list of native ads and articles. getItemViewType tells the two
 * apart by each item's runtime type. onCreateViewHolder inflates either the ad layout or one of
 * two article layouts, chosen by the view_image preference. onBindViewHolder fills the holder,
 * loads the article image with Glide and plays a fall-down animation the first time a position
 * further down is shown. Tapping an article opens ArticleActivity with the article's fields as
 * extras. The holders read the adapter's list and context directly.
 */
package com.peldevik.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peldevik.news.R;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.view.ArticleActivity;

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private SharedPreferences preferences;
    /**
     * Holds UnifiedNativeAd and ArticleStructure objects; any entry that is not an ad is cast to
     * ArticleStructure when bound or clicked, so any other type would fail there.
     */
    private ArrayList<Object> items;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int selectedPosition = -1;

    public ArticleAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The headline, body and call to action are set unconditionally; setNativeAd runs last, after
     * every asset view has its content.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are hidden when the ad does not provide them.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift between
        // ads with and without an asset.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 marks a native ad, 0 an article.
    @Override
    public int getItemViewType(int position) {
        // The type comes from each item's runtime class, so ads can sit at any index among the
        // articles.
        if (items.get(position) instanceof UnifiedNativeAd) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than 1 falls to the article branch.
        switch (viewType) {
            case 1:
                View nativeAppInstallLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                holder = new NativeAdViewHolder(nativeAppInstallLayoutView);
                break;
            default:
                View view;
                // A view_image value that is false or unset gives the card_row layout with an
                // image, and true gives card_row_noimage. The bind step checks the same key, so
                // images are only loaded into the image layout.
                if (!preferences.getBoolean("view_image", false)) {
                    view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row, parent, false);
                    holder = new ArticleViewHolder(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_noimage, parent, false);
                    holder = new ArticleViewHolder(view);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                populateAdView(nativeAd, adHolder.getAdView());
                break;
            default:
                ArticleViewHolder articleHolder;
                ArticleStructure article = (ArticleStructure) items.get(position);
                String title = article.getTitle();
                String titleFeed = article.getTitleFeed();
                // The feed label is blank for the "favorites" feed and for the literal text
                // "null". getTitleFeed must not return null, because equals is called on its
                // result.
                String titleFeedString = titleFeed.equals("favorites") || titleFeed.equals("null") ? "" : article.getTitleFeed();
                articleHolder = (ArticleViewHolder) holder;
                articleHolder.titleView.setText(title);
                articleHolder.feedTitleView.setText(titleFeedString);
                if (!preferences.getBoolean("view_image", false)) {
                    // thumbnail(0.1f) also requests the same image at a tenth of the target size,
                    // such as 40x30 for a 400x300 view, and shows it if it arrives first.
                    // centerCrop fills the view and crops the overflow.
                    RequestBuilder<Drawable> cv = (RequestBuilder<Drawable>) Glide.with(context)
                            .load(article.getUrlToImage())
                            .thumbnail(0.1f)
                            .centerCrop();
                    // The placeholder drawable shows until the thumbnail or the full image is
                    // ready.
                    cv = (RequestBuilder<Drawable>) cv.placeholder(R.drawable.ic_placeholder);
                    cv.into(articleHolder.imageView);
                }
                // Animates only when scrolling further than before. Binding 0, 1 and 2 animates
                // each and sets selectedPosition to 2. Scrolling back to 1 skips the animation,
                // since 1 is not greater than 2.
                if (position > selectedPosition) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down);
                    articleHolder.cardView.startAnimation(animation);
                    selectedPosition = position;
                }
                break;
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView feedTitleView;
        private ImageView imageView;
        private CardView cardView;
        /**
         * Field initialisers run for each holder, after super but before the constructor body, so
         * every new holder reads the font asset again through the adapter's context.
         */
        AssetManager assets = context.getApplicationContext().getAssets();
        Typeface typeface = Typeface.createFromAsset(assets,"fonts/Montserrat-Regular.ttf");

        public ArticleViewHolder(View itemView) {
            super(itemView);

            // Both article layouts must contain tvTitleFeed and tv_card_main_title, whose typeface
            // is set here, and card_row, which the bind animation uses.
            feedTitleView = (TextView) itemView.findViewById(R.id.tvTitleFeed);
            feedTitleView.setTypeface(typeface);
            titleView = (TextView) itemView.findViewById(R.id.tv_card_main_title);
            titleView.setTypeface(typeface);
            imageView = (ImageView) itemView.findViewById(R.id.img_card_main);
            cardView = (CardView) itemView.findViewById(R.id.card_row);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition maps the click to the item now in this slot, which can differ
            // from the position at bind time after the list changes.
            ArticleStructure article = (ArticleStructure) items.get(getAdapterPosition());
            String headlines = article.getTitle();
            String date = article.getPublishedAt();
            String imgURL = article.getUrlToImage();
            String urlStr = article.getUrl();
            String source = article.getTitleFeed();
            boolean mercury = article.getMercury();

            // The extras carry the article's fields under the key_ names, and the mercury flag
            // goes as a boolean.
            Intent detailPageIntent = new Intent(context, ArticleActivity.class);
            detailPageIntent.putExtra("key_HeadLine", headlines);
            detailPageIntent.putExtra("key_source", source);
            detailPageIntent.putExtra("key_date", date);
            detailPageIntent.putExtra("key_imgURL", imgURL);
            detailPageIntent.putExtra("key_URL", urlStr);
            detailPageIntent.putExtra("key_MERCURY", mercury);
            context.startActivity(detailPageIntent);
            ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
}
