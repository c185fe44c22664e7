/*
 * Supplies VoiceListApi by taking a Retrofit from the stored provider and passing it to
 * AppModule.INSTANCE.provideVoiceListApi. That Retrofit is the voice-list one, built from the
 * shared OkHttpClient.
 */
package com.gartevia.translate.core.inject;

import com.gartevia.translate.data.api.VoiceListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class AppModule_ProvideVoiceListApiFactory implements Factory<VoiceListApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideVoiceListApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoiceListApi get() {
    return provideVoiceListApi(retrofitProvider.get());
  }

  public static AppModule_ProvideVoiceListApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideVoiceListApiFactory(retrofitProvider);
  }

  public static VoiceListApi provideVoiceListApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null API never escapes this method.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoiceListApi(retrofit));
  }
}
