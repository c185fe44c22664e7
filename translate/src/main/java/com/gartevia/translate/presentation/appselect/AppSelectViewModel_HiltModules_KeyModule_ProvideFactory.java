/*
 * Dagger factory for the string key that AppSelectViewModel_HiltModules.KeyModule provides. get()
 * and the static provide() return the same value and reject null through checkNotNullFromProvides.
 * create() returns the instance of the nested holder class, which is built when create() first
 * reads it.
 */
package com.gartevia.translate.presentation.appselect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of AppSelectViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
