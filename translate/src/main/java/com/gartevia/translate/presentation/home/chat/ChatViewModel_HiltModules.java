/*
 * Registers ChatViewModel with Hilt in two halves: BindsModule puts the instance into a map of
 * view models, and KeyModule adds the matching key to a set. Both use the identical fully
 * qualified class name, so the key and the map entry refer to the same view model.
 */
package com.gartevia.translate.presentation.home.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the Hilt modules that register ChatViewModel; the private constructor keeps it
 * from being instantiated.
 */
public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.gartevia.translate.presentation.home.chat.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.gartevia.translate.presentation.home.chat.ChatViewModel";
    }
  }
}
