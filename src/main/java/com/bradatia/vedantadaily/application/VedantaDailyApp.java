package com.bradatia.vedantadaily.application;

import android.app.Application;

import com.bradatia.vedantadaily.dependencies.ApiComponent;
import com.bradatia.vedantadaily.dependencies.DaggerApiComponent;
import com.bradatia.vedantadaily.dependencies.DaggerNetworkComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's one ApiComponent and the event bus that carries token messages.
 */
public class VedantaDailyApp extends Application {
    private static VedantaDailyApp mInstance;
    private ApiComponent mApiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mApiComponent = DaggerApiComponent.builder()
                .networkComponent(DaggerNetworkComponent.builder().build())
                .build();
    }

    public static VedantaDailyApp getInstance() {
        return mInstance;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public ApiComponent getApiComponent() {
        return mApiComponent;
    }
}
