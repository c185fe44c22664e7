/*
 * Exposes the ScanModeViewModel key string as a Dagger Factory. Both get and the static provide
 * call ScanModeViewModel_HiltModules.KeyModule.provide and pass the result through
 * Preconditions.checkNotNullFromProvides, which throws rather than return null.
 */
package com.gartevia.translate.presentation.scanmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of ScanModeViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScanModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScanModeViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this nested class only when create first reads INSTANCE, so construction
  // is lazy and thread-safe without locking.
  private static final class InstanceHolder {
    private static final ScanModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
