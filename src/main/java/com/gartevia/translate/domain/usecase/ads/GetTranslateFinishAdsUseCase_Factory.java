/*
 * Supplies GetTranslateFinishAdsUseCase objects for dependency injection by drawing an AdsManager
 * from a stored provider and passing it to the constructor each time get is called.
 */
package com.gartevia.translate.domain.usecase.ads;

import com.gartevia.translate.core.ads.AdsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetTranslateFinishAdsUseCase_Factory implements Factory<GetTranslateFinishAdsUseCase> {
  private final Provider<AdsManager> adsManagerProvider;

  public GetTranslateFinishAdsUseCase_Factory(Provider<AdsManager> adsManagerProvider) {
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public GetTranslateFinishAdsUseCase get() {
    // Each call builds a new use case, using whatever AdsManager the provider returns at that
    // moment.
    return newInstance(adsManagerProvider.get());
  }

  public static GetTranslateFinishAdsUseCase_Factory create(
      Provider<AdsManager> adsManagerProvider) {
    return new GetTranslateFinishAdsUseCase_Factory(adsManagerProvider);
  }

  // Lets callers that already hold an AdsManager build the use case without a provider.
  public static GetTranslateFinishAdsUseCase newInstance(AdsManager adsManager) {
    return new GetTranslateFinishAdsUseCase(adsManager);
  }
}
