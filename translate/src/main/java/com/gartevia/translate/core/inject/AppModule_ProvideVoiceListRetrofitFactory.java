/*
 * Supplies the Retrofit for the voice list. It takes an OkHttpClient from the stored provider and
 * passes it to AppModule.INSTANCE.provideVoiceListRetrofit.
 */
package com.gartevia.translate.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class AppModule_ProvideVoiceListRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideVoiceListRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideVoiceListRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideVoiceListRetrofitFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideVoiceListRetrofitFactory(clientProvider);
  }

  public static Retrofit provideVoiceListRetrofit(OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method yields null, so
    // VoiceListApi is never built from a null Retrofit.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoiceListRetrofit(client));
  }
}
