/*
 * Wraps KeyModule.provide as a Dagger Factory so the DocViewModel key can be requested like any
 * other binding. create returns one shared instance, get delegates to the static provide, and
 * provide rejects a null key.
 */
package com.gartevia.translate.presentation.home.document;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of DocViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DocViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DocViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DocViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building INSTANCE until create first touches it, and JVM class
  // initialization makes that a one-time step.
  private static final class InstanceHolder {
    private static final DocViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
