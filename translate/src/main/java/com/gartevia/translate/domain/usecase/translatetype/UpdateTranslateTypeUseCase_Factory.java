/*
 * Supplies UpdateTranslateTypeUseCase objects through Dagger's Factory contract: create() stores a
 * TranslateTypeManager provider, and each get() reads it and passes the result through
 * newInstance() to the constructor.
 */
package com.gartevia.translate.domain.usecase.translatetype;

import com.gartevia.translate.core.translatetype.TranslateTypeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateTranslateTypeUseCase_Factory implements Factory<UpdateTranslateTypeUseCase> {
  private final Provider<TranslateTypeManager> translateTypeManagerProvider;

  public UpdateTranslateTypeUseCase_Factory(
      Provider<TranslateTypeManager> translateTypeManagerProvider) {
    this.translateTypeManagerProvider = translateTypeManagerProvider;
  }

  @Override
  public UpdateTranslateTypeUseCase get() {
    // A fresh use case is built on each call, and only the manager's own binding decides whether
    // that manager is reused.
    return newInstance(translateTypeManagerProvider.get());
  }

  public static UpdateTranslateTypeUseCase_Factory create(
      Provider<TranslateTypeManager> translateTypeManagerProvider) {
    return new UpdateTranslateTypeUseCase_Factory(translateTypeManagerProvider);
  }

  // This can be called without any provider when a manager is already at hand.
  public static UpdateTranslateTypeUseCase newInstance(
      TranslateTypeManager translateTypeManager) {
    return new UpdateTranslateTypeUseCase(translateTypeManager);
  }
}
