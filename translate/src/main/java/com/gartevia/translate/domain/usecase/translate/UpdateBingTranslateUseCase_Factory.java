/*
 * Builds UpdateBingTranslateUseCase instances for Dagger by drawing a TranslateManager from the
 * stored provider and handing it to the use case constructor.
 */
package com.gartevia.translate.domain.usecase.translate;

import com.gartevia.translate.core.translate.TranslateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBingTranslateUseCase_Factory implements Factory<UpdateBingTranslateUseCase> {
  private final Provider<TranslateManager> translateManagerProvider;

  public UpdateBingTranslateUseCase_Factory(Provider<TranslateManager> translateManagerProvider) {
    this.translateManagerProvider = translateManagerProvider;
  }

  @Override
  public UpdateBingTranslateUseCase get() {
    // Every get() queries the provider afresh and constructs a new use case, so this factory keeps
    // no instance.
    return newInstance(translateManagerProvider.get());
  }

  public static UpdateBingTranslateUseCase_Factory create(
      Provider<TranslateManager> translateManagerProvider) {
    return new UpdateBingTranslateUseCase_Factory(translateManagerProvider);
  }

  /**
   * Direct construction path for when a TranslateManager is already available.
   */
  public static UpdateBingTranslateUseCase newInstance(TranslateManager translateManager) {
    return new UpdateBingTranslateUseCase(translateManager);
  }
}
