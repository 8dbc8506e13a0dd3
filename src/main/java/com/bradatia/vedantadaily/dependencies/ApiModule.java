/*
 * Turns the Retrofit instance into four API service implementations, one per service interface,
 * through Retrofit.create.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.service.FeedbackService;
import com.bradatia.vedantadaily.service.InstructionService;
import com.bradatia.vedantadaily.service.UserService;
import com.bradatia.vedantadaily.service.VideoSeenService;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ApiModule {

    /**
     * CustomScope on each provider means a component creates each service once and reuses it for
     * every injection it performs; DaggerApiComponent wraps each of these providers in DoubleCheck
     * for that.
     */
    @CustomScope
    @Provides
    UserService provideUserService(Retrofit retrofit) {
        return  retrofit.create(UserService.class);
    }

    @CustomScope
    @Provides
    FeedbackService provideFeedbackService(Retrofit retrofit) {
        return  retrofit.create(FeedbackService.class);
    }

    @CustomScope
    @Provides
    VideoSeenService provideVideoSeenService(Retrofit retrofit) {
        return  retrofit.create(VideoSeenService.class);
    }

    @CustomScope
    @Provides
    InstructionService provideInstructionService(Retrofit retrofit) {
        return  retrofit.create(InstructionService.class);
    }
}
