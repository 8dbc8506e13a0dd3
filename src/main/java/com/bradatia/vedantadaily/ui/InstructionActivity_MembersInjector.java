/*
 * Injects InstructionService into InstructionActivity's mService field, which that activity reads
 * in getInstruction. create wraps a Provider, and injectMembers takes one instance from it on each
 * call and assigns it through injectMService.
 */
package com.bradatia.vedantadaily.ui;

import com.bradatia.vedantadaily.service.InstructionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionActivity_MembersInjector implements MembersInjector<InstructionActivity> {
    private final Provider<InstructionService> mServiceProvider;

    public InstructionActivity_MembersInjector(Provider<InstructionService> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<InstructionActivity> create(Provider<InstructionService> mServiceProvider) {
        return new InstructionActivity_MembersInjector(mServiceProvider);
    }

    @Override
    public void injectMembers(InstructionActivity instance) {
        injectMService(instance, mServiceProvider.get());
    }

    /**
     * Sets the field directly, so the field must stay visible within the package.
     */
    public static void injectMService(InstructionActivity instance, InstructionService mService) {
        instance.mService = mService;
    }
}
