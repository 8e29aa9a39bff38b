package com.peldevik.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.o;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every builder type this manager hands out must be an AppRequestBuilder, or the casts below throw
 * ClassCastException.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, i lifecycle, o treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> a() {
        return (AppRequestBuilder<Bitmap>) super.a();
    }

    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        // The cast holds only if the parent's a(Uri) creates its builder through a(Class) above.
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // This is the single place builders are created. The other overrides' casts hold only when
        // the parent builds through this method.
        return new AppRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    public AppRequestBuilder<Drawable> b() {
        return (AppRequestBuilder<Drawable>) super.b();
    }

    @Override
    public AppRequestBuilder<Drawable> a(String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    // Plain options are wrapped so that the app's own options type is always applied.
    @Override
    protected void a(RequestOptions requestOptions) {
        super.a(requestOptions instanceof AppRequestOptions
                ? (AppRequestOptions) requestOptions
                : new AppRequestOptions().a(requestOptions));
    }
}
