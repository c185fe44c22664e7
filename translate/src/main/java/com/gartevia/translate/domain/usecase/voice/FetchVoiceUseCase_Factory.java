/*
 * Creates FetchVoiceUseCase objects for Dagger, giving each one a VoiceManager taken from a stored
 * provider; get() does the lookup and newInstance() does the construction.
 */
package com.gartevia.translate.domain.usecase.voice;

import com.gartevia.translate.core.voice.VoiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FetchVoiceUseCase_Factory implements Factory<FetchVoiceUseCase> {
  private final Provider<VoiceManager> voiceManagerProvider;

  public FetchVoiceUseCase_Factory(Provider<VoiceManager> voiceManagerProvider) {
    this.voiceManagerProvider = voiceManagerProvider;
  }

  @Override
  public FetchVoiceUseCase get() {
    // The provider is queried on each call, so every returned use case is new, while the
    // VoiceManager may be shared if its binding is scoped.
    return newInstance(voiceManagerProvider.get());
  }

  public static FetchVoiceUseCase_Factory create(Provider<VoiceManager> voiceManagerProvider) {
    return new FetchVoiceUseCase_Factory(voiceManagerProvider);
  }

  public static FetchVoiceUseCase newInstance(VoiceManager voiceManager) {
    return new FetchVoiceUseCase(voiceManager);
  }
}
