/*
 * Gives Dagger the MessageListViewModel key string as a Factory<String>. get() delegates to
 * provide(), which calls KeyModule and rejects a null result through checkNotNullFromProvides.
 */
package com.gartevia.translate.presentation.messagelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view-model key of MessageListViewModel; there is one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MessageListViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM loads this holder on the first create() call, so every caller shares one instance that
  // is built lazily.
  private static final class InstanceHolder {
    private static final MessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
