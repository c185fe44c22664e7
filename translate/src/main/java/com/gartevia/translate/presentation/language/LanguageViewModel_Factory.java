/*
 * Builds LanguageViewModel instances for Dagger from thirteen Providers. The constructor stores
 * them without calling them. Each get() pulls one value from every provider and passes them, in a
 * fixed order, to newInstance, which calls the view model constructor. create() is the static way
 * to wrap providers in a factory. newInstance builds a view model from dependencies the caller
 * already holds, with no providers involved. The factory itself holds no state beyond the provider
 * references.
 */
package com.gartevia.translate.presentation.language;

import com.gartevia.translate.core.config.LocalConfig;
import com.gartevia.translate.domain.usecase.language.UpdateChatToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateDocFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateDocToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateOcrFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateOcrToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextFromLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateTextToLanguageUseCase;
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.DownloadModelUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadedModelUseCase;
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadingModelUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this class works wherever a Provider<LanguageViewModel> is
 * expected.
 */
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  /**
   * There are thirteen provider fields, one per LanguageViewModel constructor parameter. All are
   * final and set once in the constructor.
   */
  private final Provider<LocalConfig> localConfigProvider;

  /**
   * The language-update providers come in from/to groups for the plain, Text, Ocr and Doc
   * variants, followed by the offline-model and chat providers. This same order is repeated in the
   * constructor, create, get and newInstance.
   */
  private final Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider;

  private final Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider;

  private final Provider<UpdateOcrFromLanguageUseCase> updateOcrFromLanguageUseCaseProvider;

  private final Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider;

  private final Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider;

  private final Provider<UpdateOcrToLanguageUseCase> updateOcrToLanguageUseCaseProvider;

  private final Provider<UpdateDocFromLanguageUseCase> updateDocFromLanguageUseCaseProvider;

  private final Provider<UpdateDocToLanguageUseCase> updateDocToLanguageUseCaseProvider;

  /**
   * The three offline-model providers sit between the language-update providers and the chat
   * provider. Any new dependency needs a slot at the same position in all four parameter or
   * argument lists.
   */
  private final Provider<DownloadModelUseCase> downloadModelUseCaseProvider;

  private final Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider;

  private final Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider;

  private final Provider<UpdateChatToLanguageUseCase> updateChatToLanguageUseCaseProvider;

  /**
   * Assigning fields is the only work done here, so building the factory is cheap and provider
   * errors surface later, in get().
   */
  public LanguageViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider,
      Provider<UpdateOcrFromLanguageUseCase> updateOcrFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider,
      Provider<UpdateOcrToLanguageUseCase> updateOcrToLanguageUseCaseProvider,
      Provider<UpdateDocFromLanguageUseCase> updateDocFromLanguageUseCaseProvider,
      Provider<UpdateDocToLanguageUseCase> updateDocToLanguageUseCaseProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<UpdateChatToLanguageUseCase> updateChatToLanguageUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.updateFromLanguageUseCaseProvider = updateFromLanguageUseCaseProvider;
    this.updateTextFromLanguageUseCaseProvider = updateTextFromLanguageUseCaseProvider;
    this.updateOcrFromLanguageUseCaseProvider = updateOcrFromLanguageUseCaseProvider;
    this.updateToLanguageUseCaseProvider = updateToLanguageUseCaseProvider;
    this.updateTextToLanguageUseCaseProvider = updateTextToLanguageUseCaseProvider;
    this.updateOcrToLanguageUseCaseProvider = updateOcrToLanguageUseCaseProvider;
    this.updateDocFromLanguageUseCaseProvider = updateDocFromLanguageUseCaseProvider;
    this.updateDocToLanguageUseCaseProvider = updateDocToLanguageUseCaseProvider;
    this.downloadModelUseCaseProvider = downloadModelUseCaseProvider;
    this.getDownloadedModelUseCaseProvider = getDownloadedModelUseCaseProvider;
    this.getDownloadingModelUseCaseProvider = getDownloadingModelUseCaseProvider;
    this.updateChatToLanguageUseCaseProvider = updateChatToLanguageUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // All 13 providers are called in field order on every invocation, with no caching. For
    // example, two get() calls make 26 provider calls and yield two distinct view models, which
    // share a dependency only if its provider returns the same instance each time. A provider that
    // throws stops the sequence, and no view model is created.
    return newInstance(localConfigProvider.get(), updateFromLanguageUseCaseProvider.get(), updateTextFromLanguageUseCaseProvider.get(), updateOcrFromLanguageUseCaseProvider.get(), updateToLanguageUseCaseProvider.get(), updateTextToLanguageUseCaseProvider.get(), updateOcrToLanguageUseCaseProvider.get(), updateDocFromLanguageUseCaseProvider.get(), updateDocToLanguageUseCaseProvider.get(), downloadModelUseCaseProvider.get(), getDownloadedModelUseCaseProvider.get(), getDownloadingModelUseCaseProvider.get(), updateChatToLanguageUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateTextFromLanguageUseCase> updateTextFromLanguageUseCaseProvider,
      Provider<UpdateOcrFromLanguageUseCase> updateOcrFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<UpdateTextToLanguageUseCase> updateTextToLanguageUseCaseProvider,
      Provider<UpdateOcrToLanguageUseCase> updateOcrToLanguageUseCaseProvider,
      Provider<UpdateDocFromLanguageUseCase> updateDocFromLanguageUseCaseProvider,
      Provider<UpdateDocToLanguageUseCase> updateDocToLanguageUseCaseProvider,
      Provider<DownloadModelUseCase> downloadModelUseCaseProvider,
      Provider<GetDownloadedModelUseCase> getDownloadedModelUseCaseProvider,
      Provider<GetDownloadingModelUseCase> getDownloadingModelUseCaseProvider,
      Provider<UpdateChatToLanguageUseCase> updateChatToLanguageUseCaseProvider) {
    // Only wraps the providers, so calling create twice with the same providers gives two
    // independent factories that behave alike.
    return new LanguageViewModel_Factory(localConfigProvider, updateFromLanguageUseCaseProvider, updateTextFromLanguageUseCaseProvider, updateOcrFromLanguageUseCaseProvider, updateToLanguageUseCaseProvider, updateTextToLanguageUseCaseProvider, updateOcrToLanguageUseCaseProvider, updateDocFromLanguageUseCaseProvider, updateDocToLanguageUseCaseProvider, downloadModelUseCaseProvider, getDownloadedModelUseCaseProvider, getDownloadingModelUseCaseProvider, updateChatToLanguageUseCaseProvider);
  }

  /**
   * Lets tests or manual wiring build the view model from ready-made dependencies.
   */
  public static LanguageViewModel newInstance(LocalConfig localConfig,
      UpdateFromLanguageUseCase updateFromLanguageUseCase,
      UpdateTextFromLanguageUseCase updateTextFromLanguageUseCase,
      UpdateOcrFromLanguageUseCase updateOcrFromLanguageUseCase,
      UpdateToLanguageUseCase updateToLanguageUseCase,
      UpdateTextToLanguageUseCase updateTextToLanguageUseCase,
      UpdateOcrToLanguageUseCase updateOcrToLanguageUseCase,
      UpdateDocFromLanguageUseCase updateDocFromLanguageUseCase,
      UpdateDocToLanguageUseCase updateDocToLanguageUseCase,
      DownloadModelUseCase downloadModelUseCase,
      GetDownloadedModelUseCase getDownloadedModelUseCase,
      GetDownloadingModelUseCase getDownloadingModelUseCase,
      UpdateChatToLanguageUseCase updateChatToLanguageUseCase) {
    // Arguments reach the constructor unchanged and in parameter order. All thirteen parameter
    // types differ, so swapping two arguments is a compile error rather than a silent mix-up.
    return new LanguageViewModel(localConfig, updateFromLanguageUseCase, updateTextFromLanguageUseCase, updateOcrFromLanguageUseCase, updateToLanguageUseCase, updateTextToLanguageUseCase, updateOcrToLanguageUseCase, updateDocFromLanguageUseCase, updateDocToLanguageUseCase, downloadModelUseCase, getDownloadedModelUseCase, getDownloadingModelUseCase, updateChatToLanguageUseCase);
  }
}
