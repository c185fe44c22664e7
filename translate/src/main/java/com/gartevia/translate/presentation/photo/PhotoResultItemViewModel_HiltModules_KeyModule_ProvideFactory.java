/*
 * Supplies the PhotoResultItemViewModel key string to Dagger as a Factory<String>. Both get() and
 * static provide() route the module's value through checkNotNullFromProvides, which throws on
 * null.
 */
package com.gartevia.translate.presentation.photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of PhotoResultItemViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhotoResultItemViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM runs this holder's initialiser on the first create() call, so the one shared instance
  // is made lazily.
  private static final class InstanceHolder {
    private static final PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoResultItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
