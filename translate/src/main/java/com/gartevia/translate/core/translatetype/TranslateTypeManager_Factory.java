/*
 * Supplies TranslateTypeManager objects to Dagger from a LocalConfig provider. get() requests a
 * LocalConfig on every call and passes it to newInstance, which builds a new manager each time.
 * create only wraps the provider.
 */
package com.gartevia.translate.core.translatetype;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateTypeManager_Factory implements Factory<TranslateTypeManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public TranslateTypeManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public TranslateTypeManager get() {
    // The provider's scope decides whether the LocalConfig here is a shared object or a fresh one.
    return newInstance(localConfigProvider.get());
  }

  public static TranslateTypeManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new TranslateTypeManager_Factory(localConfigProvider);
  }

  public static TranslateTypeManager newInstance(LocalConfig localConfig) {
    return new TranslateTypeManager(localConfig);
  }
}
