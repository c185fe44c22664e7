/*
 * Builds GetTranslateTypeUseCase objects for Dagger: get() pulls a TranslateTypeManager from the
 * stored provider and hands it to newInstance(), which calls the constructor. create() is the
 * static entry point that wraps a provider in a new factory.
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
public final class GetTranslateTypeUseCase_Factory implements Factory<GetTranslateTypeUseCase> {
  // This provider is resolved on every get() call, so whether use cases share one manager depends
  // on how the manager is bound.
  private final Provider<TranslateTypeManager> translateTypeManagerProvider;

  public GetTranslateTypeUseCase_Factory(
      Provider<TranslateTypeManager> translateTypeManagerProvider) {
    this.translateTypeManagerProvider = translateTypeManagerProvider;
  }

  @Override
  public GetTranslateTypeUseCase get() {
    return newInstance(translateTypeManagerProvider.get());
  }

  public static GetTranslateTypeUseCase_Factory create(
      Provider<TranslateTypeManager> translateTypeManagerProvider) {
    return new GetTranslateTypeUseCase_Factory(translateTypeManagerProvider);
  }

  public static GetTranslateTypeUseCase newInstance(
      TranslateTypeManager translateTypeManager) {
    return new GetTranslateTypeUseCase(translateTypeManager);
  }
}
