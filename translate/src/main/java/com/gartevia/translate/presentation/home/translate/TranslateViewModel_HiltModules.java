/*
 * Registers TranslateViewModel with Hilt. BindsModule puts it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a String set.
 */
package com.gartevia.translate.presentation.home.translate;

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
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule.provide returns, so rename or move the class in
     * both places together.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.presentation.home.translate.TranslateViewModel")
    public abstract ViewModel binds(TranslateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.presentation.home.translate.TranslateViewModel";
    }
  }
}
