/*
 * Supplies UpdateVoiceUseCase objects to Dagger by taking a VoiceRepository from a stored provider
 * on each get() and handing it through newInstance() to the constructor; create() builds the
 * factory from that provider.
 */
package com.gartevia.translate.domain.usecase.voice;

import com.gartevia.translate.data.db.VoiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdateVoiceUseCase_Factory implements Factory<UpdateVoiceUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public UpdateVoiceUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateVoiceUseCase get() {
    // Returns a distinct use case on every call, never a cached one.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateVoiceUseCase_Factory create(Provider<VoiceRepository> repositoryProvider) {
    return new UpdateVoiceUseCase_Factory(repositoryProvider);
  }

  public static UpdateVoiceUseCase newInstance(VoiceRepository repository) {
    return new UpdateVoiceUseCase(repository);
  }
}
