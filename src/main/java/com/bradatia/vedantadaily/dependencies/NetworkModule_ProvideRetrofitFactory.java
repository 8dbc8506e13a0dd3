/*
 * Supplies a Retrofit instance to the injection graph by delegating to
 * NetworkModule.provideRetrofit. get() pulls a Gson converter factory and an RxJava call adapter
 * factory from the two providers and hands them to the module. It refuses a null result, so every
 * call runs the module method again with freshly supplied arguments.
 */
package com.bradatia.vedantadaily.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * The module whose provideRetrofit method builds the result; it is held for the factory's whole
   * lifetime.
   */
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonConverterFactoryProvider, callAdapterFactoryProvider);
  }

  /**
   * Both providers are resolved here, before the module is called, so whatever scoping those
   * providers apply decides whether the converter and adapter are shared between calls.
   */
  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider) {
    return proxyProvideRetrofit(
        module, gsonConverterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJavaCallAdapterFactory> callAdapterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, gsonConverterFactoryProvider, callAdapterFactoryProvider);
  }

  /**
   * Being static, it lets callers that already hold the two factories skip the providers. A null
   * from the module fails with a NullPointerException carrying the message below instead of
   * reaching callers.
   */
  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance,
      GsonConverterFactory gsonConverterFactory,
      RxJavaCallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gsonConverterFactory, callAdapterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
