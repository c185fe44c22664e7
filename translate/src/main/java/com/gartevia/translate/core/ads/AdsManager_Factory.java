/*
 * Builds AdsManager objects for the dependency graph. The constructor keeps three providers, and
 * each get() call pulls a Context, a LocalConfig and a RemoteConfig from them and passes all three
 * to newInstance. newInstance calls the AdsManager constructor directly. The factory holds no
 * AdsManager of its own, so every get() returns a newly constructed one.
 */
package com.gartevia.translate.core.ads;

import android.content.Context;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.core.config.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AdsManager_Factory implements Factory<AdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AdsManager_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AdsManager get() {
    // Each provider is asked exactly once per call, in the order context, local config, remote
    // config, matching the AdsManager constructor's parameters.
    return newInstance(contextProvider.get(), localConfigProvider.get(), remoteConfigProvider.get());
  }

  public static AdsManager_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new AdsManager_Factory(contextProvider, localConfigProvider, remoteConfigProvider);
  }

  /**
   * This is static and takes plain objects, so code that already holds the three values can build
   * an AdsManager without any providers.
   */
  public static AdsManager newInstance(Context context, LocalConfig localConfig,
      RemoteConfig remoteConfig) {
    return new AdsManager(context, localConfig, remoteConfig);
  }
}
