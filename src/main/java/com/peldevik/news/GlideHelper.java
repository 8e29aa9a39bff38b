/*
 * Casts Glide's request manager for a context to AppRequestManager, which works only if Glide
 * builds that subclass.
 */
package com.peldevik.news;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
    public static AppRequestManager getRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
