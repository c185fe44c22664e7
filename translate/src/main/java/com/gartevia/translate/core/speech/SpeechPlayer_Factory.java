/*
 * Builds SpeechPlayer objects for Dagger from a Context provider and a LocalConfig provider. get()
 * takes one value from each provider in argument order and passes them to newInstance, which calls
 * the SpeechPlayer constructor, so each get() returns a new player.
 */
package com.gartevia.translate.core.speech;

import android.content.Context;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechPlayer_Factory implements Factory<SpeechPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public SpeechPlayer_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public SpeechPlayer get() {
    // Context is fetched first and LocalConfig second; nothing here caches either value between
    // calls.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static SpeechPlayer_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new SpeechPlayer_Factory(contextProvider, localConfigProvider);
  }

  /**
   * Static entry point for building a player from values already in hand.
   */
  public static SpeechPlayer newInstance(Context context, LocalConfig localConfig) {
    return new SpeechPlayer(context, localConfig);
  }
}
