/*
 * Retrofit POST to videoSeen with auth token, user type and device type headers and a raw string
 * body, returning a string Observable.
 */
package com.bradatia.vedantadaily.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface VideoSeenService {
    @POST("videoSeen")
    Observable<String> getVideoData(@Header("authToken") String authToken, @Header("userType") String userType, @Header("deviceType") String deviceType, @Body String body);
}
