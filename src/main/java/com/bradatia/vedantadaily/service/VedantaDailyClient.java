package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.dependencies.DaggerNetworkComponent;

import retrofit2.Retrofit;

/**
 * The Retrofit of the services that are not injected, built as the injected ones are.
 */
public class VedantaDailyClient {
    public static Retrofit getClient() {
        return DaggerNetworkComponent.builder().build().retrofit();
    }
}
