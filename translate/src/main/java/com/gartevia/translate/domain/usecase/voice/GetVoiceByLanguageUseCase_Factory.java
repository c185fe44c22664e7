/*
 * Produces GetVoiceByLanguageUseCase objects for Dagger, wiring in a VoiceRepository read from the
 * provider kept by the constructor. get() chains the provider lookup into newInstance(), and
 * create() builds the factory from that provider.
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
public final class GetVoiceByLanguageUseCase_Factory implements Factory<GetVoiceByLanguageUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public GetVoiceByLanguageUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceByLanguageUseCase get() {
    // Nothing is cached here: every call yields a separate use case around whatever repository the
    // provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceByLanguageUseCase_Factory create(
      Provider<VoiceRepository> repositoryProvider) {
    return new GetVoiceByLanguageUseCase_Factory(repositoryProvider);
  }

  public static GetVoiceByLanguageUseCase newInstance(VoiceRepository repository) {
    return new GetVoiceByLanguageUseCase(repository);
  }
}
