package com.peldevik.news;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * These overrides only narrow the return type, so chained calls keep AppRequestOptions. Each cast
 * holds only while the parent returns this object or a copy of it with the same runtime class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public AppRequestOptions F() {
        // Unlike the other overrides, this discards the parent's result and returns this, so the
        // parent must change this object in place.
        super.F();
        return this;
    }

    @Override
    public AppRequestOptions G() {
        return (AppRequestOptions) super.G();
    }

    @Override
    public AppRequestOptions H() {
        return (AppRequestOptions) super.H();
    }

    @Override
    public AppRequestOptions I() {
        return (AppRequestOptions) super.I();
    }

    @Override
    public AppRequestOptions a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public AppRequestOptions a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestOptions a(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @Override
    public AppRequestOptions a(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @Override
    public AppRequestOptions a(Drawable drawable) {
        return (AppRequestOptions) super.a(drawable);
    }

    @Override
    public AppRequestOptions a(Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.load.c_2 option) {
        return (AppRequestOptions) super.a(option);
    }

    @Override
    public <Y> AppRequestOptions a(Option<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public AppRequestOptions a(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public AppRequestOptions a(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @Override
    public AppRequestOptions a(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public AppRequestOptions a(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public AppRequestOptions a(Class<?> resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    @Override
    public AppRequestOptions a(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @Override
    public AppRequestOptions b(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    public AppRequestOptions clone() {
        // The clone must keep the runtime class, or this cast throws ClassCastException.
        return (AppRequestOptions) super.clone();
    }
}
