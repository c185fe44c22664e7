/*
 * Builds a LocalConfig from a Context. The Context is fetched from the stored provider on each
 * get() call, and every call yields a new LocalConfig.
 */
package com.gartevia.translate.core.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LocalConfig_Factory implements Factory<LocalConfig> {
  private final Provider<Context> contextProvider;

  public LocalConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalConfig get() {
    // The provider is asked again on every call, so the Context passed in is whatever it currently
    // supplies.
    return newInstance(contextProvider.get());
  }

  public static LocalConfig_Factory create(Provider<Context> contextProvider) {
    return new LocalConfig_Factory(contextProvider);
  }

  public static LocalConfig newInstance(Context context) {
    return new LocalConfig(context);
  }
}
