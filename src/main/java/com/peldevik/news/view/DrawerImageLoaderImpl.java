package com.peldevik.news.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;
import com.peldevik.news.GlideHelper;
import com.peldevik.news.R;

/**
 * Supplies placeholders and Glide loading for the drawer's images.
 */
class DrawerImageLoaderImpl extends AbstractDrawerImageLoader {
    final MainActivity activity;

    DrawerImageLoaderImpl(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Checking tags and giving pseudo pictures to navigation drawer. Some of them
     */
    @Override
    public Drawable placeholder(Context ctx, String tag) {
        // Tags are compared by name, and "customUrlItem" must match the tag string passed in
        // exactly.
        if (DrawerImageLoader.Tags.PROFILE.name().equals(tag)) {
            return DrawerUIUtils.getPlaceHolder(ctx);
        } else if (DrawerImageLoader.Tags.ACCOUNT_HEADER.name().equals(tag)) {
            // Account header and custom items get the same blank-text drawable, differing only in
            // colour. Unknown tags fall back to the default placeholder.
            IconicsDrawable drawable = new IconicsDrawable(ctx);
            drawable.iconText(" ");
            drawable.backgroundColorRes(R.color.primary);
            drawable.sizeDp(56);
            return drawable;
        } else if ("customUrlItem".equals(tag)) {
            IconicsDrawable drawable = new IconicsDrawable(ctx);
            drawable.iconText(" ");
            drawable.backgroundColorRes(R.color.md_red_500);
            drawable.sizeDp(56);
            return drawable;
        }
        return super.placeholder(ctx, tag);
    }
    /*In the left drawer. Cancel Glide for images which disappeared from the view to avoid garbage*/
    @Override
    public void cancel(ImageView imageView) {
        Glide.with(imageView.getContext()).clear(imageView);
    }
    /*In the left drawer. Use Glide to load images to the views*/
    @Override
    public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        // The given placeholder shows until the image from uri has loaded.
        GlideHelper.getRequestManager(imageView.getContext())
                .load(uri)
                .placeholder(placeholder)
                .into(imageView);
    }
}
