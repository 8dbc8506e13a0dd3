/*
 * Declares calls that take their whole URL per request. Two @Streaming downloads read their bodies
 * as they arrive instead of buffering them; one returns a Call and one an Observable of the full
 * Response. A plain GET returns a Call of String.
 */
package com.bradatia.vedantadaily.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface RetrofitInterface {
    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFileByUrlRx(@Url String fileUrl);

    @GET
    Call<String> getInstruction(@Url String instructionUrl);
}
