/*
 * Builds TranslateViewModel objects for Dagger from eight dependencies: a LocalConfig,
 * InitAppUseCase, the three voice use cases and the three ad use cases. The constructor and
 * create() store one provider per dependency, and get() resolves all of them and forwards the
 * results through newInstance() to the view model constructor. The argument order is the same
 * across the constructor, create(), get(), newInstance() and TranslateViewModel's constructor, and
 * it must stay aligned in every one of them if a dependency is added, removed or moved.
 */
package com.gartevia.translate.presentation;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.domain.usecase.InitAppUseCase;
import com.gartevia.translate.domain.usecase.ads.GetSplashAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.LoadAdsUseCase;
import com.gartevia.translate.domain.usecase.ads.UpdateLastSplashShowTimeUseCase;
import com.gartevia.translate.domain.usecase.voice.FetchVoiceUseCase;
import com.gartevia.translate.domain.usecase.voice.GetVoiceUseCase;
import com.gartevia.translate.domain.usecase.voice.UpdateVoiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TranslateViewModel_Factory implements Factory<TranslateViewModel> {
  // There is one provider per constructor parameter, and none is resolved until get() runs, so
  // building the factory creates no dependency.
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  private final Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider;

  private final Provider<GetVoiceUseCase> getVoiceUseCaseProvider;

  private final Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider;

  private final Provider<LoadAdsUseCase> loadAdsUseCaseProvider;

  private final Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider;

  private final Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider;

  public TranslateViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider,
      Provider<GetVoiceUseCase> getVoiceUseCaseProvider,
      Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider) {
    // Providers are stored as given with no null check; a null one would fail only with a
    // NullPointerException once get() calls it.
    this.localConfigProvider = localConfigProvider;
    this.initAppUseCaseProvider = initAppUseCaseProvider;
    this.fetchVoiceUseCaseProvider = fetchVoiceUseCaseProvider;
    this.getVoiceUseCaseProvider = getVoiceUseCaseProvider;
    this.updateVoiceUseCaseProvider = updateVoiceUseCaseProvider;
    this.loadAdsUseCaseProvider = loadAdsUseCaseProvider;
    this.getSplashAdsUseCaseProvider = getSplashAdsUseCaseProvider;
    this.updateLastSplashShowTimeUseCaseProvider = updateLastSplashShowTimeUseCaseProvider;
  }

  @Override
  public TranslateViewModel get() {
    // Every provider is resolved in parameter order on each call, so each call yields a new view
    // model; a provider that throws stops construction before the view model exists.
    return newInstance(localConfigProvider.get(), initAppUseCaseProvider.get(), fetchVoiceUseCaseProvider.get(), getVoiceUseCaseProvider.get(), updateVoiceUseCaseProvider.get(), loadAdsUseCaseProvider.get(), getSplashAdsUseCaseProvider.get(), updateLastSplashShowTimeUseCaseProvider.get());
  }

  // This takes the same argument order as the constructor, and callers rely on that position, not
  // on names.
  public static TranslateViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<FetchVoiceUseCase> fetchVoiceUseCaseProvider,
      Provider<GetVoiceUseCase> getVoiceUseCaseProvider,
      Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<GetSplashAdsUseCase> getSplashAdsUseCaseProvider,
      Provider<UpdateLastSplashShowTimeUseCase> updateLastSplashShowTimeUseCaseProvider) {
    return new TranslateViewModel_Factory(localConfigProvider, initAppUseCaseProvider, fetchVoiceUseCaseProvider, getVoiceUseCaseProvider, updateVoiceUseCaseProvider, loadAdsUseCaseProvider, getSplashAdsUseCaseProvider, updateLastSplashShowTimeUseCaseProvider);
  }

  public static TranslateViewModel newInstance(LocalConfig localConfig, InitAppUseCase initAppUseCase,
      FetchVoiceUseCase fetchVoiceUseCase, GetVoiceUseCase getVoiceUseCase,
      UpdateVoiceUseCase updateVoiceUseCase, LoadAdsUseCase loadAdsUseCase,
      GetSplashAdsUseCase getSplashAdsUseCase,
      UpdateLastSplashShowTimeUseCase updateLastSplashShowTimeUseCase) {
    // Because this method is static and takes no providers, it can be called with ready-made
    // dependencies, for instance in a test, bypassing the object graph.
    return new TranslateViewModel(localConfig, initAppUseCase, fetchVoiceUseCase, getVoiceUseCase, updateVoiceUseCase, loadAdsUseCase, getSplashAdsUseCase, updateLastSplashShowTimeUseCase);
  }
}
