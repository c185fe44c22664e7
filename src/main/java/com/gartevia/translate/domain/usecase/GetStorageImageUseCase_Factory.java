/*
 * Builds GetStorageImageUseCase objects for Dagger: get() asks the stored provider for a Context
 * on every call and passes it to newInstance, so each call yields a new use case.
 */
package com.gartevia.translate.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStorageImageUseCase_Factory implements Factory<GetStorageImageUseCase> {
  private final Provider<Context> contextProvider;

  public GetStorageImageUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetStorageImageUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetStorageImageUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetStorageImageUseCase_Factory(contextProvider);
  }

  /**
   * Lets callers build the use case straight from a Context, without any provider.
   */
  public static GetStorageImageUseCase newInstance(Context context) {
    return new GetStorageImageUseCase(context);
  }
}
