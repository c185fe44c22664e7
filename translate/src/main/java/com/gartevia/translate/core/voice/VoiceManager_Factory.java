/*
 * Supplies VoiceManager objects to Dagger from two use-case providers, one for UpdateVoiceUseCase
 * and one for LoadVoiceListUseCase. get() draws one value from each and forwards both to
 * newInstance, which runs the VoiceManager constructor, so each get() yields a new manager. create
 * is a static shortcut to the constructor.
 */
package com.gartevia.translate.core.voice;

import com.gartevia.translate.domain.usecase.voice.LoadVoiceListUseCase;
import com.gartevia.translate.domain.usecase.voice.UpdateVoiceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceManager_Factory implements Factory<VoiceManager> {
  private final Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider;

  private final Provider<LoadVoiceListUseCase> loadVoiceListUseCaseProvider;

  public VoiceManager_Factory(Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<LoadVoiceListUseCase> loadVoiceListUseCaseProvider) {
    this.updateVoiceUseCaseProvider = updateVoiceUseCaseProvider;
    this.loadVoiceListUseCaseProvider = loadVoiceListUseCaseProvider;
  }

  @Override
  public VoiceManager get() {
    // Arguments are evaluated left to right, so the update use case is obtained before the
    // load-list use case; each provider is asked on every call.
    return newInstance(updateVoiceUseCaseProvider.get(), loadVoiceListUseCaseProvider.get());
  }

  /**
   * Parameter order matters: it must match the constructor, update use case first, then load-list.
   */
  public static VoiceManager_Factory create(
      Provider<UpdateVoiceUseCase> updateVoiceUseCaseProvider,
      Provider<LoadVoiceListUseCase> loadVoiceListUseCaseProvider) {
    return new VoiceManager_Factory(updateVoiceUseCaseProvider, loadVoiceListUseCaseProvider);
  }

  /**
   * Takes use cases already built, letting callers skip providers; argument order again mirrors
   * the VoiceManager constructor.
   */
  public static VoiceManager newInstance(UpdateVoiceUseCase updateVoiceUseCase,
      LoadVoiceListUseCase loadVoiceListUseCase) {
    return new VoiceManager(updateVoiceUseCase, loadVoiceListUseCase);
  }
}
