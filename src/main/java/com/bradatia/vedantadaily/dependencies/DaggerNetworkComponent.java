/*
 * Dagger component that hands out one Retrofit. The builder supplies a default NetworkModule when
 * none is given, and initialize wires the module's factory methods into providers. The Retrofit
 * provider is wrapped in DoubleCheck, so the first retrofit() call builds the instance and every
 * later call returns that same one. The Gson and call-adapter providers are not cached.
 */
package com.bradatia.vedantadaily.dependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Component implementation; the Retrofit is built on first use and then shared (@Singleton).
 */
public final class DaggerNetworkComponent implements NetworkComponent {
  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerNetworkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideGsonConverterFactoryProvider = NetworkModule_ProvideGsonConverterFactoryFactory.create(builder.networkModule);
    this.provideRxJavaCallAdapterFactoryProvider = NetworkModule_ProvideRxJavaCallAdapterFactoryFactory.create(builder.networkModule);
    // The two inner providers are passed in themselves, not their values, so they are only asked
    // for a factory when Retrofit is first built.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideGsonConverterFactoryProvider, provideRxJavaCallAdapterFactoryProvider));
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public NetworkComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerNetworkComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
