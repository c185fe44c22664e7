/*
 * Supplies OfflineModelManager objects to Dagger. get() fetches a LocalConfig from the stored
 * provider on every call and passes it to newInstance, so each call yields a new manager. create
 * is a static shortcut for the constructor.
 */
package com.gartevia.translate.core.offlinemodels;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineModelManager_Factory implements Factory<OfflineModelManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public OfflineModelManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public OfflineModelManager get() {
    // The provider is consulted per call, so any caching of LocalConfig comes from the provider,
    // not from this factory.
    return newInstance(localConfigProvider.get());
  }

  public static OfflineModelManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new OfflineModelManager_Factory(localConfigProvider);
  }

  public static OfflineModelManager newInstance(LocalConfig localConfig) {
    return new OfflineModelManager(localConfig);
  }
}
