/*
 * Supplies TranslateManager objects to Dagger with no dependencies. get() calls newInstance, which
 * constructs a new manager each time.
 */
package com.gartevia.translate.core.translate;

import dagger.internal.Factory;

public final class TranslateManager_Factory implements Factory<TranslateManager> {
  @Override
  public TranslateManager get() {
    return newInstance();
  }

  public static TranslateManager_Factory create() {
    // The factory holds no state, so create returns one shared instance instead of allocating.
    return InstanceHolder.INSTANCE;
  }

  public static TranslateManager newInstance() {
    return new TranslateManager();
  }

  /**
   * The nested class delays building that instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final TranslateManager_Factory INSTANCE = new TranslateManager_Factory();
  }
}
