/*
 * Builds a new BillingService on each get() call. It reads a Context and a LocalConfig from the
 * providers stored by the constructor and passes them to newInstance, which calls the
 * BillingService constructor. No result is kept between calls.
 */
package com.gartevia.translate.core.billing;

import android.content.Context;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BillingService_Factory implements Factory<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public BillingService_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public BillingService get() {
    // Both providers are queried afresh each time, in constructor order: context first, then local
    // config.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static BillingService_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BillingService_Factory(contextProvider, localConfigProvider);
  }

  public static BillingService newInstance(Context context, LocalConfig localConfig) {
    return new BillingService(context, localConfig);
  }
}
