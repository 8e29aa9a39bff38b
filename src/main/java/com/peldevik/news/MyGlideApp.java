/*
 * Extends Glide's application module base class with no overrides, so its defaults apply.
 */
package com.peldevik.news;

public class MyGlideApp extends com.bumptech.glide.module.AppGlideModule {}
