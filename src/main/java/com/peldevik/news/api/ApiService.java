package com.peldevik.news.api;

import com.peldevik.news.model.CountryResponse;
import com.peldevik.news.model.MercuryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Callers pass each request path as a string; ArticleActivity passes "parser?url=" followed by the
 * encoded article URL.
 */
public interface ApiService {


    @GET
    Call<MercuryResponse> fetchMercury(@Url String url);

    @GET
    Call<CountryResponse> fetchCountries(@Url String url);

}
