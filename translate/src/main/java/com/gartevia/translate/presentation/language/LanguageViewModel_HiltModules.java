/*
 * Registers LanguageViewModel with Hilt. BindsModule maps its fully qualified class name to the
 * ViewModel binding, and KeyModule contributes that same name to a String set.
 */
package com.gartevia.translate.presentation.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to KeyModule.provide's string when the class is renamed or
     * moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.presentation.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.presentation.language.LanguageViewModel";
    }
  }
}
