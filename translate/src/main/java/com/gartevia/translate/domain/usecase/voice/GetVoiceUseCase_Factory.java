/*
 * Builds GetVoiceUseCase objects for Dagger around a VoiceRepository; get() fetches the repository
 * from its provider and passes it to newInstance(), which runs the constructor.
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
public final class GetVoiceUseCase_Factory implements Factory<GetVoiceUseCase> {
  private final Provider<VoiceRepository> repositoryProvider;

  public GetVoiceUseCase_Factory(Provider<VoiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceUseCase get() {
    // Each call makes a new use case, and repository reuse depends only on the repository's own
    // binding.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceUseCase_Factory create(Provider<VoiceRepository> repositoryProvider) {
    return new GetVoiceUseCase_Factory(repositoryProvider);
  }

  public static GetVoiceUseCase newInstance(VoiceRepository repository) {
    return new GetVoiceUseCase(repository);
  }
}
