package com.peldevik.news.api;

import com.peldevik.news.model.CountryResponse;
import com.peldevik.news.model.MercuryResponse;

import retrofit2.Call;
import retrofit2.b.d_2;
import retrofit2.b.t;

/**
 * Callers pass each request path as a string; ArticleActivity passes "parser?url=" followed by the
 * article URL.
 */
public interface ApiService {


    @d_2
    Call<MercuryResponse> fetchMercury(@t String url);

    @d_2
    Call<CountryResponse> fetchCountries(@t String url);

}
