/*
 * Supplies EdgeTtsRender objects to Dagger from a Context provider. get() reads a Context on every
 * call and passes it to newInstance, so each call constructs a new renderer.
 */
package com.gartevia.translate.core.tts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EdgeTtsRender_Factory implements Factory<EdgeTtsRender> {
  private final Provider<Context> contextProvider;

  public EdgeTtsRender_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EdgeTtsRender get() {
    return newInstance(contextProvider.get());
  }

  public static EdgeTtsRender_Factory create(Provider<Context> contextProvider) {
    return new EdgeTtsRender_Factory(contextProvider);
  }

  /**
   * Builds a renderer straight from a Context already in hand, without a provider.
   */
  public static EdgeTtsRender newInstance(Context context) {
    return new EdgeTtsRender(context);
  }
}
