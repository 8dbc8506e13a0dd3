/*
 * Retrofit GET for news alerts. The date string fills the currentDate path segment and the auth
 * token travels as a header.
 */
package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.model.news.NewsData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface NewsAPIService {

    @GET("alertToShow/4/{currentDate}")
    Call<NewsData> getNewsList(@Header("authToken") String authToken, @Path("currentDate") String currentDate);
}
