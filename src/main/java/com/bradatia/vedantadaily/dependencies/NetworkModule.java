/*
 * Dagger module that builds the app's single Retrofit (@Singleton) from the converter and
 * call-adapter factories it also provides. Retrofit tries converters in the order they were added,
 * so the scalars converter takes String bodies first and Gson takes the rest. The RxJava adapter
 * lets service methods return Observables.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.common.Constant;
import com.bradatia.vedantadaily.okhttp.UnsafeOkHttpClient;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit of the API services: strings travel as strings, other bodies through Gson. The
 * system property vedantadaily.api, when set, replaces Constant.BASE_URL.
 */
@dagger.Module
public class NetworkModule {

    @Singleton
    @Provides
    Retrofit provideRetrofit(GsonConverterFactory gsonConverterFactory, RxJavaCallAdapterFactory callAdapterFactory) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("vedantadaily.api", Constant.BASE_URL))
                .client(UnsafeOkHttpClient.getUnsafeOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    @Provides
    GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides
    RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }
}
