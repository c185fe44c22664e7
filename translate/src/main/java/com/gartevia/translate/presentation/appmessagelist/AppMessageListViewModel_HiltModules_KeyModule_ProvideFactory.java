/*
 * Dagger factory for the string key that AppMessageListViewModel_HiltModules.KeyModule provides.
 * get() and the static provide() return the same value and reject null through
 * checkNotNullFromProvides. create() returns the instance of the nested holder class, which is
 * built when create() first reads it.
 */
package com.gartevia.translate.presentation.appmessagelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of AppMessageListViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppMessageListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
