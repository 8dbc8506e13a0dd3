/*
 * Singleton-scoped graph built from NetworkModule that exposes its Retrofit to dependent
 * components such as ApiComponent.
 */
package com.bradatia.vedantadaily.dependencies;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = NetworkModule.class)
public interface NetworkComponent {
     Retrofit retrofit();
}
