/*
 * Declares the hook Hilt uses to inject AdsActivity's fields; ActivityC implements it, so those
 * fields are resolved in the activity component.
 */
package com.gartevia.translate;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = AdsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AdsActivity_GeneratedInjector {
  void injectAdsActivity(AdsActivity adsActivity);
}
