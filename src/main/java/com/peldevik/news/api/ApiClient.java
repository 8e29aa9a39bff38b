package com.peldevik.news.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit instances for two hosts. Each call stores its result in the shared static field,
 * so the last client built wins.
 */
public class ApiClient {

    private static Retrofit retrofit;


    public static Retrofit createS3Client(OkHttpClient.Builder builder) {

        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl("https://storage.example/");
        b.a(retrofit2.a.a.a_2.a());
        b.a(builder.build());


        retrofit = b.build();

        return retrofit;
    }

    public static Retrofit createApiClient(OkHttpClient.Builder builder) {

        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl("https://api.example/dev/");
        b.a(retrofit2.a.a.a_2.a());
        b.a(builder.build());


        retrofit = b.build();

        return retrofit;
    }
}
