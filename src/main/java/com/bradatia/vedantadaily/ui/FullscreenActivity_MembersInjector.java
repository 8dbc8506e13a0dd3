/*
 * Injects the VideoSeenService into FullscreenActivity's mService field. create wraps a Provider,
 * and each injectMembers call fetches one instance from it and hands it to injectMService.
 */
package com.bradatia.vedantadaily.ui;

import com.bradatia.vedantadaily.service.VideoSeenService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenActivity_MembersInjector implements MembersInjector<FullscreenActivity> {
    private final Provider<VideoSeenService> mServiceProvider;

    public FullscreenActivity_MembersInjector(Provider<VideoSeenService> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<FullscreenActivity> create(Provider<VideoSeenService> mServiceProvider) {
        return new FullscreenActivity_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(FullscreenActivity instance) {
        injectMService(instance, mServiceProvider.get());
    }

    /**
     * Assigns the field directly, so the target field must be visible within this package.
     */
    public static void injectMService(FullscreenActivity instance, VideoSeenService mService) {
        instance.mService = mService;
    }
}
