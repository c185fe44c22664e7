/*
 * Builds PdfCapture objects for Dagger from two providers, one for an Android Context and one for
 * LocalConfig. get() pulls one value from each provider and forwards both to newInstance, which
 * runs the PdfCapture constructor, so every get() produces a new instance.
 */
package com.gartevia.translate.core.pdf;

import android.content.Context;

import com.gartevia.translate.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfCapture_Factory implements Factory<PdfCapture> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public PdfCapture_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public PdfCapture get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // LocalConfig provider on each call.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static PdfCapture_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new PdfCapture_Factory(contextProvider, localConfigProvider);
  }

  /**
   * Lets callers build a PdfCapture directly from ready values, bypassing providers.
   */
  public static PdfCapture newInstance(Context context, LocalConfig localConfig) {
    return new PdfCapture(context, localConfig);
  }
}
