/*
 * Declares two Retrofit POSTs with fixed JSON Content-Type and Accept headers; each takes a raw
 * string body and emits the reply as a string Observable. initializeUserAndPage also sends auth
 * token, user type, device type, an int sub-site id and both app version strings as headers.
 * updateUserPushToken sends only the first three of these.
 */
package com.bradatia.vedantadaily.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UserService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("initializeUserAndPage")
    Observable<String> getUserData(@Header("authToken") String authToken, @Header("userType") String userType, @Header("deviceType") String deviceType, @Header("subSiteId") int subSiteId, @Header("appVersionAndroid") String appVersionAndroid, @Header("appVersioniOS") String appVersioniOS, @Body String searchattr);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("updateUserPushToken")
    Observable<String> getUserPushToken(@Header("authToken") String authToken, @Header("userType") String userType, @Header("deviceType") String deviceType, @Body String searchattr);
}
