/*
 * Provider for VideoSeenService backed by ApiModule. The constructor or create stores the module
 * and the Retrofit provider, and get chains provideInstance, the Retrofit lookup and
 * proxyProvideVideoSeenService.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.service.VideoSeenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideVideoSeenServiceFactory implements Factory<VideoSeenService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideVideoSeenServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoSeenService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static VideoSeenService provideInstance(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched when this call runs, not when the factory is built.
    return proxyProvideVideoSeenService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideVideoSeenServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideVideoSeenServiceFactory(module, retrofitProvider);
  }

  public static VideoSeenService proxyProvideVideoSeenService(ApiModule instance,
      Retrofit retrofit) {
    // Enforces the non-null rule for the provider: a null service stops with NullPointerException
    // and never reaches FullscreenActivity.
    return Preconditions.checkNotNull(instance.provideVideoSeenService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
