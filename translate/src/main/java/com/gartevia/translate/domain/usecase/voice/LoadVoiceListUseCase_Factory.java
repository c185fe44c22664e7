/*
 * Makes LoadVoiceListUseCase objects for Dagger, injecting a VoiceListApi pulled from the stored
 * provider. get() performs the lookup and the construction together, while newInstance() accepts
 * an API object directly.
 */
package com.gartevia.translate.domain.usecase.voice;

import com.gartevia.translate.data.api.VoiceListApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadVoiceListUseCase_Factory implements Factory<LoadVoiceListUseCase> {
  private final Provider<VoiceListApi> voiceListApiProvider;

  public LoadVoiceListUseCase_Factory(Provider<VoiceListApi> voiceListApiProvider) {
    this.voiceListApiProvider = voiceListApiProvider;
  }

  @Override
  public LoadVoiceListUseCase get() {
    // The API is requested anew on each call, so a new use case wraps whatever instance the
    // provider returns.
    return newInstance(voiceListApiProvider.get());
  }

  public static LoadVoiceListUseCase_Factory create(
      Provider<VoiceListApi> voiceListApiProvider) {
    return new LoadVoiceListUseCase_Factory(voiceListApiProvider);
  }

  public static LoadVoiceListUseCase newInstance(VoiceListApi voiceListApi) {
    return new LoadVoiceListUseCase(voiceListApi);
  }
}
