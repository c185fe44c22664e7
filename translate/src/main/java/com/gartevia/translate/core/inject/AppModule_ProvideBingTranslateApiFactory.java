/*
 * Supplies BingTranslateApi by taking a Retrofit from the stored provider and passing it to
 * AppModule.INSTANCE.provideBingTranslateApi. That Retrofit comes from the Bing Retrofit factory,
 * whose client in turn comes from the OkHttpClient factory.
 */
package com.gartevia.translate.core.inject;

import com.gartevia.translate.data.api.BingTranslateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class AppModule_ProvideBingTranslateApiFactory implements Factory<BingTranslateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideBingTranslateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BingTranslateApi get() {
    return provideBingTranslateApi(retrofitProvider.get());
  }

  public static AppModule_ProvideBingTranslateApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideBingTranslateApiFactory(retrofitProvider);
  }

  public static BingTranslateApi provideBingTranslateApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBingTranslateApi(retrofit));
  }
}
