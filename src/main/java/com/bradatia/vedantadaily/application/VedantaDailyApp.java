/*
 * Builds the dependency graph once per process: onCreate stores the instance statically, then
 * builds the network component and then the API component on top of it. getInstance and both
 * getters return null until Application.onCreate has run.
 */
package com.bradatia.vedantadaily.application;

import android.app.Application;

import com.bradatia.vedantadaily.dependencies.ApiComponent;
import com.bradatia.vedantadaily.dependencies.DaggerApiComponent;
import com.bradatia.vedantadaily.dependencies.DaggerNetworkComponent;
import com.bradatia.vedantadaily.dependencies.NetworkComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's one NetworkComponent and ApiComponent, and the event bus that carries token messages.
 */
public class VedantaDailyApp extends Application {
    private static VedantaDailyApp mInstance;
    private NetworkComponent mNetworkComponent;
    private ApiComponent mApiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mNetworkComponent = DaggerNetworkComponent.builder().build();
        // Must follow the line above, because the API component is built on the network component
        // just created.
        mApiComponent = DaggerApiComponent.builder().networkComponent(mNetworkComponent).build();
    }

    public static VedantaDailyApp getInstance() {
        return mInstance;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public NetworkComponent getNetworkComponent() {
        return mNetworkComponent;
    }

    public ApiComponent getApiComponent() {
        return mApiComponent;
    }
}
