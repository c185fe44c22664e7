/*
 * Registers MainViewModel with Hilt's view-model lookup. BindsModule puts the view model into a
 * map keyed by its class name, and KeyModule adds that same name to a set of keys. The two strings
 * must match exactly, or the view model will not be found.
 */
package com.gartevia.translate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules that register MainViewModel; the private constructor keeps it
 * from being instantiated.
 */
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.MainViewModel";
    }
  }
}
