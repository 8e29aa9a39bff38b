/*
 * Rewrites each network response so the OkHttp disk cache may store and reuse it; ArticleActivity
 * adds it as a network interceptor.
 */
package com.peldevik.news.api.cache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkCacheInterceptor implements Interceptor {

    // Marks network responses as cacheable for 60 seconds.
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response.Builder networkTime = chain.proceed(chain.request()).newBuilder();
        networkTime.removeHeader("Pragma");
        networkTime.header("Cache-Control", "public, max-age=" + 60);
        return networkTime.build();
    }
}
