package com.bradatia.vedantadaily.service;

import com.bradatia.vedantadaily.application.VedantaDailyApp;

import retrofit2.Retrofit;

/**
 * The Retrofit of the services that are not injected: the same one the injected services share.
 */
public class VedantaDailyClient {
    public static Retrofit getClient() {
        return VedantaDailyApp.getInstance().getNetworkComponent().retrofit();
    }
}
