/*
 * Supplies the okhttp3 Cache by passing a Context from the stored provider to
 * AppModule.INSTANCE.provideCache$app_release. The OkHttpClient factory consumes this Cache, so
 * this factory sits at the start of the network chain.
 */
package com.gartevia.translate.core.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

@SuppressWarnings("all")
public final class AppModule_ProvideCache$app_releaseFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCache$app_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache$app_release(contextProvider.get());
  }

  public static AppModule_ProvideCache$app_releaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideCache$app_release(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on to the client factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCache$app_release(context));
  }
}
