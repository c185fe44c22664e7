/*
 * Supplies the Retrofit used for Bing translation. It takes an OkHttpClient from the stored
 * provider and hands it to AppModule.INSTANCE.provideBingTranslateRetrofit.
 */
package com.gartevia.translate.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class AppModule_ProvideBingTranslateRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideBingTranslateRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideBingTranslateRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideBingTranslateRetrofitFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideBingTranslateRetrofitFactory(clientProvider);
  }

  public static Retrofit provideBingTranslateRetrofit(OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing Retrofit fails here rather than later, when the API is built.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBingTranslateRetrofit(client));
  }
}
