package com.peldevik.news.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit instances for two hosts. Each call stores its result in the shared static field,
 * so the last client built wins. The system property named by a host replaces its https://host/,
 * which points a run at other servers.
 */
public class ApiClient {

    private static Retrofit retrofit;


    public static Retrofit createS3Client(OkHttpClient.Builder builder) {

        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl(System.getProperty("storage.example", "https://storage.example/"));
        b.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        b.client(builder.build());


        retrofit = b.build();

        return retrofit;
    }

    public static Retrofit createApiClient(OkHttpClient.Builder builder) {

        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl(System.getProperty("api.example", "https://api.example/") + "dev/");
        b.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        b.client(builder.build());


        retrofit = b.build();

        return retrofit;
    }
}
