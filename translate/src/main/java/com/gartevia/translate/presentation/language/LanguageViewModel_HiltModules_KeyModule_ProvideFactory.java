/*
 * Supplies the string from LanguageViewModel_HiltModules.KeyModule to Dagger as a Factory<String>.
 * Both get() and the static provide() pass the module's value through checkNotNullFromProvides,
 * which throws on null rather than returning it.
 */
package com.gartevia.translate.presentation.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of LanguageViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LanguageViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initialises this holder only on the first create() call, so the single instance is
  // built lazily and only once.
  private static final class InstanceHolder {
    private static final LanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
