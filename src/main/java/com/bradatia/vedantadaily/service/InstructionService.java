/*
 * Declares a Retrofit GET of videoSeen whose reply arrives as a string Observable.
 */
package com.bradatia.vedantadaily.service;

import retrofit2.http.GET;

import rx.Observable;

public interface InstructionService {
    @GET("videoSeen")
    Observable<String> getInstructionData();
}
