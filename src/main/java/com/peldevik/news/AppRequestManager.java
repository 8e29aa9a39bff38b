/*
 * Request manager that hands out AppRequestBuilder instances and wraps any plain options in
 * AppRequestOptions. The casts in asBitmap, asDrawable and load(String) succeed only if the parent
 * builds those builders through the overridden as(Class).
 */
package com.peldevik.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        // The cast holds only if the parent's load(Uri) creates its builder through as(Class) above.
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * Creates the builder type the casts in this class expect, passing the parent's glide and
     * context fields and this manager.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    // Plain options are wrapped so that the app's own options type is always applied.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // An AppRequestOptions argument is passed through as is. Any other is copied into a fresh
        // AppRequestOptions through apply, which only reads the caller's object.
        super.setRequestOptions(requestOptions instanceof AppRequestOptions
                ? (AppRequestOptions) requestOptions
                : new AppRequestOptions().apply(requestOptions));
    }
}
