/*
 * Supplies TranslateApi instances to Dagger: get() asks the Retrofit provider for an instance on
 * each call and passes it to the static provideTranslateApi, which calls AppModule's own provider
 * method.
 */
package com.gartevia.translate.core.inject;

import com.gartevia.translate.data.api.TranslateApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class AppModule_ProvideTranslateApiFactory implements Factory<TranslateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideTranslateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TranslateApi get() {
    return provideTranslateApi(retrofitProvider.get());
  }

  public static AppModule_ProvideTranslateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideTranslateApiFactory(retrofitProvider);
  }

  public static TranslateApi provideTranslateApi(Retrofit retrofit) {
    // A null return from AppModule's method makes checkNotNullFromProvides throw rather than
    // inject null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTranslateApi(retrofit));
  }
}
