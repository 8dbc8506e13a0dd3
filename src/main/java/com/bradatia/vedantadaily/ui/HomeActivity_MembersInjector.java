/*
 * Fills HomeActivity's mService field with a UserService taken from a Provider. Each injectMembers
 * call gets one instance and sets it through injectMService.
 */
package com.bradatia.vedantadaily.ui;

import com.bradatia.vedantadaily.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<UserService> mServiceProvider;

    public HomeActivity_MembersInjector(Provider<UserService> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<UserService> mServiceProvider) {
        return new HomeActivity_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        injectMService(instance, mServiceProvider.get());
    }

    /**
     * Direct field assignment; the field must stay accessible from this package.
     */
    public static void injectMService(HomeActivity instance, UserService mService) {
        instance.mService = mService;
    }
}
