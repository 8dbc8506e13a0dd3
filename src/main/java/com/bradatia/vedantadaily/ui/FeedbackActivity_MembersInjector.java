/*
 * Sets FeedbackActivity's package-visible mService field from a Provider. injectMembers asks the
 * provider for one instance on each call and passes it to injectMService, which assigns the field
 * directly.
 */
package com.bradatia.vedantadaily.ui;

import com.bradatia.vedantadaily.service.FeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
    private final Provider<FeedbackService> mServiceProvider;

    public FeedbackActivity_MembersInjector(Provider<FeedbackService> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<FeedbackActivity> create(Provider<FeedbackService> mServiceProvider) {
        return new FeedbackActivity_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(FeedbackActivity instance) {
        injectMService(instance, mServiceProvider.get());
    }

    /**
     * Writes the field directly, so mService in FeedbackActivity cannot be private.
     */
    public static void injectMService(FeedbackActivity instance, FeedbackService mService) {
        instance.mService = mService;
    }
}
