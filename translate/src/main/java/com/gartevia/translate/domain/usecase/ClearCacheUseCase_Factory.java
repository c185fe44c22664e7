/*
 * Builds ClearCacheUseCase objects for Dagger: each get() fetches a Context from the provider and
 * hands it to newInstance, which constructs a new use case.
 */
package com.gartevia.translate.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCacheUseCase_Factory implements Factory<ClearCacheUseCase> {
  private final Provider<Context> contextProvider;

  public ClearCacheUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearCacheUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static ClearCacheUseCase_Factory create(Provider<Context> contextProvider) {
    return new ClearCacheUseCase_Factory(contextProvider);
  }

  /**
   * Constructs the use case directly from a Context, for callers that hold no provider.
   */
  public static ClearCacheUseCase newInstance(Context context) {
    return new ClearCacheUseCase(context);
  }
}
