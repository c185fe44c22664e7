/*
 * Builds TranslateViewModel instances for Dagger. The constructor stores eight Providers. Each
 * get() call pulls one value from every provider and hands them, in a fixed order, to newInstance,
 * which calls the view model constructor. create() wraps a set of providers in a new factory.
 * Beyond those provider references the factory keeps no state, so whether two view models share a
 * dependency depends only on how each Provider scopes what it returns.
 */
package com.gartevia.translate.presentation.home.translate;

import com.gartevia.translate.core.cache.KeywordCache;
import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.core.config.RemoteConfig;
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.translate.domain.usecase.language.GetTextFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.GetTextToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextToLanguageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this factory can be passed anywhere a
 * Provider<TranslateViewModel> is expected.
 */
public final class TranslateViewModel_Factory implements Factory<TranslateViewModel> {
  /**
   * Each provider field is final and assigned only in the constructor, and the factory never
   * caches what a provider returns.
   */
  private final Provider<KeywordCache> keywordCacheProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetTextFromLanguageUseCase> getTextFromLanguageUseCaseProvider;

  private final Provider<GetTextToLanguageUseCase> getTextToLanguageUseCaseProvider;

  private final Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider;

  private final Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs.
   */
  public TranslateViewModel_Factory(Provider<KeywordCache> keywordCacheProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetTextFromLanguageUseCase> getTextFromLanguageUseCaseProvider,
      Provider<GetTextToLanguageUseCase> getTextToLanguageUseCaseProvider,
      Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider,
      Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.keywordCacheProvider = keywordCacheProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getTextFromLanguageUseCaseProvider = getTextFromLanguageUseCaseProvider;
    this.getTextToLanguageUseCaseProvider = getTextToLanguageUseCaseProvider;
    this.updateTextFromLanguageUseCaseProvider = updateTextFromLanguageUseCaseProvider;
    this.updateTextToLanguageUseCaseProvider = updateTextToLanguageUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public TranslateViewModel get() {
    // Providers are queried left to right in parameter order, and each call builds a new
    // TranslateViewModel with nothing memoized here. If one provider throws, the later ones are
    // not called and no view model is built.
    return newInstance(keywordCacheProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getTextFromLanguageUseCaseProvider.get(), getTextToLanguageUseCaseProvider.get(), updateTextFromLanguageUseCaseProvider.get(), updateTextToLanguageUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static TranslateViewModel_Factory create(
      Provider<KeywordCache> keywordCacheProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetTextFromLanguageUseCase> getTextFromLanguageUseCaseProvider,
      Provider<GetTextToLanguageUseCase> getTextToLanguageUseCaseProvider,
      Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider,
      Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // Nothing is fetched here, so a provider that would fail is not noticed until the first get()
    // call.
    return new TranslateViewModel_Factory(keywordCacheProvider, localConfigProvider, remoteConfigProvider, getTextFromLanguageUseCaseProvider, getTextToLanguageUseCaseProvider, updateTextFromLanguageUseCaseProvider, updateTextToLanguageUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  public static TranslateViewModel newInstance(KeywordCache keywordCache, LocalConfig localConfig,
      RemoteConfig remoteConfig, GetTextFromLanguageUseCase getTextFromLanguageUseCase,
      GetTextToLanguageUseCase getTextToLanguageUseCase,
      UpdateTextFromLanguageUseCase updateTextFromLanguageUseCase,
      UpdateTextToLanguageUseCase updateTextToLanguageUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    // Arguments go to the constructor unchanged and in the same order. All eight parameter types
    // differ, so swapping two arguments fails to compile rather than silently mixing up
    // dependencies.
    return new TranslateViewModel(keywordCache, localConfig, remoteConfig, getTextFromLanguageUseCase, getTextToLanguageUseCase, updateTextFromLanguageUseCase, updateTextToLanguageUseCase, getBillingStatusUseCase);
  }
}
