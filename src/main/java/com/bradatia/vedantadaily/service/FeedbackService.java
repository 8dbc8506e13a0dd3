/*
 * Declares two Retrofit calls. A feedback POST carries content type, auth token, user type and
 * device type as headers with a raw string body, and returns a string Observable. A contact GET
 * returns ContactData.
 */
package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.model.contact.ContactData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackService {
    @POST("feedback")
    Observable<String> getFeedbackData(@Header("Content-Type") String contentType,@Header("authToken") String authToken, @Header("userType") String userType, @Header("deviceType") String deviceType, @Body String searchattr);

    @GET("contact")
    Call<ContactData> getContactDetails(@Header("authToken") String authToken);
}
