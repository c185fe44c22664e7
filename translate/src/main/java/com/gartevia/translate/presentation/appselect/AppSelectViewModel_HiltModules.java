/*
 * Two Dagger modules register AppSelectViewModel with Hilt's view-model lookup. BindsModule puts
 * the view model into a map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of keys. Both use the identical string, and neither module class can be
 * instantiated.
 */
package com.gartevia.translate.presentation.appselect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules that register AppSelectViewModel; the private constructor keeps it
 * from being instantiated.
 */
public final class AppSelectViewModel_HiltModules {
  private AppSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.presentation.appselect.AppSelectViewModel")
    public abstract ViewModel binds(AppSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.presentation.appselect.AppSelectViewModel";
    }
  }
}
