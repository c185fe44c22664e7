/*
 * Registers TranslateViewModel in Dagger multibindings: KeyModule adds its class-name string to a
 * set of keys, and BindsModule puts the view model into a ViewModel map under that same string, so
 * the two strings must stay identical.
 */
package com.gartevia.translate.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TranslateViewModel_HiltModules {
  private TranslateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.presentation.TranslateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.presentation.TranslateViewModel")
    public abstract ViewModel binds(TranslateViewModel vm);
  }
}
