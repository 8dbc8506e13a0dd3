/*
 * Concrete ApiComponent. Builder collects an ApiModule and a required NetworkComponent, initialize
 * wires one scoped provider per service, and each inject call sets the matching activity's service
 * field from those providers. Retrofit comes from the NetworkComponent through a small adapter,
 * and each service is created on its first request and then reused by this component.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.service.FeedbackService;
import com.bradatia.vedantadaily.service.InstructionService;
import com.bradatia.vedantadaily.service.UserService;
import com.bradatia.vedantadaily.service.VideoSeenService;
import com.bradatia.vedantadaily.ui.FeedbackActivity;
import com.bradatia.vedantadaily.ui.FeedbackActivity_MembersInjector;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.bradatia.vedantadaily.ui.FullscreenActivity_MembersInjector;
import com.bradatia.vedantadaily.ui.HomeActivity;
import com.bradatia.vedantadaily.ui.HomeActivity_MembersInjector;
import com.bradatia.vedantadaily.ui.InstructionActivity;
import com.bradatia.vedantadaily.ui.InstructionActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * Each of these providers is a DoubleCheck wrapper, so it returns the same service on every get
   * within this component.
   */
  private Provider<UserService> provideUserServiceProvider;

  private Provider<FeedbackService> provideFeedbackServiceProvider;

  private Provider<VideoSeenService> provideVideoSeenServiceProvider;

  private Provider<InstructionService> provideInstructionServiceProvider;

  /**
   * Adapter that reads Retrofit from the NetworkComponent on each call.
   */
  private NetworkComponentRetrofitProvider retrofitProvider;

  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * retrofitProvider must be set before the service factories are created, because they take it as
   * an argument and would otherwise receive null.
   */
  private void initialize(final Builder builder) {

    this.retrofitProvider = new NetworkComponentRetrofitProvider(builder.networkComponent);
    // DoubleCheck.provider makes the first get build the service and later gets return that same
    // instance, which is how the CustomScope one-instance rule is kept.
    this.provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(builder.apiModule, retrofitProvider));
    this.provideFeedbackServiceProvider = DoubleCheck.provider(ApiModule_ProvideFeedbackServiceFactory.create(builder.apiModule, retrofitProvider));
    this.provideVideoSeenServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoSeenServiceFactory.create(builder.apiModule, retrofitProvider));
    this.provideInstructionServiceProvider = DoubleCheck.provider(ApiModule_ProvideInstructionServiceFactory.create(builder.apiModule, retrofitProvider));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  @Override
  public void inject(FullscreenActivity activity) {
    injectFullscreenActivity(activity);
  }

  @Override
  public void inject(InstructionActivity activity) {
    injectInstructionActivity(activity);
  }

  /**
   * HomeActivity receives UserService; the injectors below pair FeedbackActivity,
   * FullscreenActivity and InstructionActivity with the feedback, video-seen and instruction
   * services.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectMService(instance, provideUserServiceProvider.get());
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    FeedbackActivity_MembersInjector.injectMService(instance, provideFeedbackServiceProvider.get());
    return instance;
  }

  private FullscreenActivity injectFullscreenActivity(FullscreenActivity instance) {
    FullscreenActivity_MembersInjector.injectMService(instance, provideVideoSeenServiceProvider.get());
    return instance;
  }

  private InstructionActivity injectInstructionActivity(InstructionActivity instance) {
    InstructionActivity_MembersInjector.injectMService(instance, provideInstructionServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private NetworkComponent networkComponent;

    private Builder() {
    }

    /**
     * ApiModule falls back to a new default instance, but NetworkComponent has no fallback, and
     * build throws IllegalStateException if it was never set.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkComponent == null) {
        throw new IllegalStateException(NetworkComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null argument throws here at once rather than later at build.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }
  }

  /**
   * Asks the NetworkComponent for Retrofit on each call and turns a null result into
   * NullPointerException with a descriptive message.
   */
  private static class NetworkComponentRetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent networkComponent;

    NetworkComponentRetrofitProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(networkComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
