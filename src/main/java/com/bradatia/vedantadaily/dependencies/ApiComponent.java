/*
 * Dependency graph that fills the service field of four activities. It depends on NetworkComponent
 * for Retrofit and on ApiModule for the services, and CustomScope makes each service shared within
 * one component.
 */
package com.bradatia.vedantadaily.dependencies;

import com.bradatia.vedantadaily.ui.FeedbackActivity;
import com.bradatia.vedantadaily.ui.FullscreenActivity;
import com.bradatia.vedantadaily.ui.HomeActivity;
import com.bradatia.vedantadaily.ui.InstructionActivity;

import dagger.Component;

@CustomScope
@Component(dependencies = NetworkComponent.class,modules = ApiModule.class)
public interface ApiComponent {
    void inject(HomeActivity activity);
    void inject(FeedbackActivity activity);
    void inject(FullscreenActivity activity);
    void inject(InstructionActivity activity);
}
