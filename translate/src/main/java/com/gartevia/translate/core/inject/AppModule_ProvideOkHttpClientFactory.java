/*
 * Supplies OkHttpClient by taking a Cache from the stored provider and passing it to
 * AppModule.INSTANCE.provideOkHttpClient. Both Retrofit factories take their client from this
 * factory.
 */
package com.gartevia.translate.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Cache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(cacheProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider<Cache> cacheProvider) {
    return new AppModule_ProvideOkHttpClientFactory(cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(Cache cache) {
    // checkNotNullFromProvides throws a NullPointerException if provideOkHttpClient returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(cache));
  }
}
