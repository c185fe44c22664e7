/*
 * Entry-point interface installed in Hilt's activity component. Hilt_MainActivity.inject() casts
 * the component to it and calls injectMainActivity to fill MainActivity's @Inject members.
 */
package com.gartevia.translate;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
