/*
 * Supplies BingTranslateManager objects to Dagger, built around a BingTranslateApi taken from the
 * stored provider. get() queries that provider on every call and passes the result to newInstance,
 * which constructs a new manager; create wraps a provider in a new factory.
 */
package com.gartevia.translate.core.translate;

import com.gartevia.translate.data.api.BingTranslateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BingTranslateManager_Factory implements Factory<BingTranslateManager> {
  private final Provider<BingTranslateApi> bingTranslateApiProvider;

  public BingTranslateManager_Factory(Provider<BingTranslateApi> bingTranslateApiProvider) {
    this.bingTranslateApiProvider = bingTranslateApiProvider;
  }

  @Override
  public BingTranslateManager get() {
    // Whether managers share one BingTranslateApi rests on the provider's scope, since this line
    // asks it afresh each time.
    return newInstance(bingTranslateApiProvider.get());
  }

  public static BingTranslateManager_Factory create(
      Provider<BingTranslateApi> bingTranslateApiProvider) {
    return new BingTranslateManager_Factory(bingTranslateApiProvider);
  }

  public static BingTranslateManager newInstance(BingTranslateApi bingTranslateApi) {
    return new BingTranslateManager(bingTranslateApi);
  }
}
