/*
 * Builds a new ScreenCapture on each get() call. It reads a Context and a LocalConfig from the
 * providers stored by the constructor and hands them to newInstance, which calls the ScreenCapture
 * constructor. Nothing is cached here.
 */
package com.gartevia.translate.core.capture;

import android.content.Context;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ScreenCapture_Factory implements Factory<ScreenCapture> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public ScreenCapture_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public ScreenCapture get() {
    // Each provider is queried once per call, in the order the ScreenCapture constructor takes its
    // arguments.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static ScreenCapture_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new ScreenCapture_Factory(contextProvider, localConfigProvider);
  }

  public static ScreenCapture newInstance(Context context, LocalConfig localConfig) {
    return new ScreenCapture(context, localConfig);
  }
}
