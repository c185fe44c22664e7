/*
 * Serves the ChatTranslationViewModel key to Dagger. get and the static provide both read
 * ChatTranslationViewModel_HiltModules.KeyModule.provide, and checkNotNullFromProvides makes a
 * null key throw instead of flowing on.
 */
package com.gartevia.translate.presentation.settings.chattranslation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of ChatTranslationViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChatTranslationViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE lives in a nested holder class, so the JVM builds it on the first create call and
  // does so only once, even across threads.
  private static final class InstanceHolder {
    private static final ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatTranslationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
