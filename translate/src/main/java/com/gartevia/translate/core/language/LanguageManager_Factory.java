/*
 * Supplies LanguageManager objects to Dagger from a held LocalConfig provider. get() asks that
 * provider for a LocalConfig on every call and hands it to newInstance, which builds a new
 * LanguageManager each time. create only wraps a provider in a new factory.
 */
package com.gartevia.translate.core.language;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public LanguageManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public LanguageManager get() {
    // Whether successive managers share one LocalConfig depends on how the injected provider is
    // scoped, since it is queried anew here.
    return newInstance(localConfigProvider.get());
  }

  public static LanguageManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new LanguageManager_Factory(localConfigProvider);
  }

  public static LanguageManager newInstance(LocalConfig localConfig) {
    return new LanguageManager(localConfig);
  }
}
