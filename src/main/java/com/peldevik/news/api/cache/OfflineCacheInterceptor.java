/*
 * Rewrites outgoing requests while the device is offline so that OkHttp answers from its cache
 * instead of the network; online requests pass through unchanged.
 */
package com.peldevik.news.api.cache;

import com.peldevik.news.util.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {


    // Without a connection, serve cached responses up to a week old.
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!CommonUtils.isNetworkAvailable()) {
            Request.Builder offlineRequestBuilder = request.newBuilder();
            offlineRequestBuilder.removeHeader("Pragma");
            offlineRequestBuilder.header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7
            );
            request = offlineRequestBuilder.build();
        }
        return chain.proceed(request);
    }
}
