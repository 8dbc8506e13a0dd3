/*
 * Factory that produces InstructionService. It holds the module and a Retrofit provider, and each
 * get resolves Retrofit, passes it to ApiModule.provideInstructionService and rejects a null
 * result.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.service.InstructionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideInstructionServiceFactory implements Factory<InstructionService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInstructionServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstructionService get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * Static, so callers that hold the module and the provider can get an instance without a factory
   * object.
   */
  public static InstructionService provideInstance(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideInstructionService(module, retrofitProvider.get());
  }

  /**
   * create only stores its arguments; no Retrofit is requested until get runs.
   */
  public static ApiModule_ProvideInstructionServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInstructionServiceFactory(module, retrofitProvider);
  }

  public static InstructionService proxyProvideInstructionService(ApiModule instance,
      Retrofit retrofit) {
    // A null here raises NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideInstructionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
