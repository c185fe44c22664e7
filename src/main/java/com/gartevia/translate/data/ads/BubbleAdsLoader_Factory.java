/*
 * Supplies BubbleAdsLoader objects to Dagger's injection graph. The factory keeps providers for
 * remote and local config, and each get() asks both for a value and hands them to newInstance,
 * which builds the loader.
 */
package com.gartevia.translate.data.ads;

import com.gartevia.translate.data.config.LocalConfig;
import com.gartevia.translate.data.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BubbleAdsLoader_Factory implements Factory<BubbleAdsLoader> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public BubbleAdsLoader_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public BubbleAdsLoader get() {
    // Each call makes a new loader, and remote config is fetched before local config.
    return newInstance(remoteConfigProvider.get(), localConfigProvider.get());
  }

  public static BubbleAdsLoader_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BubbleAdsLoader_Factory(remoteConfigProvider, localConfigProvider);
  }

  /**
   * Lets callers that already hold both configs skip the providers.
   */
  public static BubbleAdsLoader newInstance(RemoteConfig remoteConfig, LocalConfig localConfig) {
    return new BubbleAdsLoader(remoteConfig, localConfig);
  }
}
