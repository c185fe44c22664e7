/*
 * Assembles InitAppUseCase from five dependencies: InitBillingUseCase, LocalConfig, RemoteConfig,
 * ClearCacheUseCase and InitOfflineModelManagerUseCase. The factory keeps one provider per
 * dependency. On each get it asks every provider for an instance and passes them to newInstance in
 * constructor order, so whether instances are shared between calls depends on how each provider is
 * scoped. create and the public constructor build the factory in the same way.
 */
package com.gartevia.translate.domain.usecase;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.core.config.RemoteConfig;
import com.gartevia.translate.domain.usecase.billing.InitBillingUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.InitOfflineModelManagerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitAppUseCase_Factory implements Factory<InitAppUseCase> {
  private final Provider<InitBillingUseCase> initBillingUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

  private final Provider<InitOfflineModelManagerUseCase> initOfflineModelManagerUseCaseProvider;

  public InitAppUseCase_Factory(Provider<InitBillingUseCase> initBillingUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<InitOfflineModelManagerUseCase> initOfflineModelManagerUseCaseProvider) {
    this.initBillingUseCaseProvider = initBillingUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.clearCacheUseCaseProvider = clearCacheUseCaseProvider;
    this.initOfflineModelManagerUseCaseProvider = initOfflineModelManagerUseCaseProvider;
  }

  @Override
  public InitAppUseCase get() {
    // The providers are resolved left to right in argument order. If one throws, the ones after it
    // are not asked and no use case is built.
    return newInstance(initBillingUseCaseProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), clearCacheUseCaseProvider.get(), initOfflineModelManagerUseCaseProvider.get());
  }

  public static InitAppUseCase_Factory create(Provider<InitBillingUseCase> initBillingUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<InitOfflineModelManagerUseCase> initOfflineModelManagerUseCaseProvider) {
    return new InitAppUseCase_Factory(initBillingUseCaseProvider, localConfigProvider, remoteConfigProvider, clearCacheUseCaseProvider, initOfflineModelManagerUseCaseProvider);
  }

  /**
   * Builds the use case straight from ready instances, bypassing the providers.
   */
  public static InitAppUseCase newInstance(InitBillingUseCase initBillingUseCase,
      LocalConfig localConfig, RemoteConfig remoteConfig, ClearCacheUseCase clearCacheUseCase,
      InitOfflineModelManagerUseCase initOfflineModelManagerUseCase) {
    return new InitAppUseCase(initBillingUseCase, localConfig, remoteConfig, clearCacheUseCase, initOfflineModelManagerUseCase);
  }
}
