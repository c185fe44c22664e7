/*
 * Builds GetBingTranslateUseCase instances for Dagger by taking a TranslateManager from the held
 * provider and passing it to the use case constructor.
 */
package com.gartevia.translate.domain.usecase.translate;

import com.gartevia.translate.core.translate.TranslateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBingTranslateUseCase_Factory implements Factory<GetBingTranslateUseCase> {
  private final Provider<TranslateManager> translateManagerProvider;

  public GetBingTranslateUseCase_Factory(Provider<TranslateManager> translateManagerProvider) {
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public GetBingTranslateUseCase get() {
    // Each call asks the provider again and returns a new use case; this factory caches nothing.
    return newInstance(translateManagerProvider.get());
  }

  public static GetBingTranslateUseCase_Factory create(
      Provider<TranslateManager> translateManagerProvider) {
    return new GetBingTranslateUseCase_Factory(translateManagerProvider);
  }

  /**
   * Builds the use case from a manager already in hand, without going through the provider.
   */
  public static GetBingTranslateUseCase newInstance(TranslateManager translateManager) {
    return new GetBingTranslateUseCase(translateManager);
  }
}
