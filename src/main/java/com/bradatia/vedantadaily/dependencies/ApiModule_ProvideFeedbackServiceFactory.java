/*
 * Supplies FeedbackService from ApiModule: get pulls a Retrofit from the given provider, calls the
 * module's provider method and fails fast if that returns null. It keeps no cache itself;
 * DaggerApiComponent wraps it in DoubleCheck for that.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.service.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFeedbackServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackService get() {
    // Each get asks retrofitProvider again, so any caching comes from that provider or from a
    // wrapper.
    return provideInstance(module, retrofitProvider);
  }

  public static FeedbackService provideInstance(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideFeedbackService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideFeedbackServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFeedbackServiceFactory(module, retrofitProvider);
  }

  public static FeedbackService proxyProvideFeedbackService(ApiModule instance,
      Retrofit retrofit) {
    // A null from provideFeedbackService throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideFeedbackService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
