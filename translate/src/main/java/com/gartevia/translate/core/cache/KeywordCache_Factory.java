/*
 * Supplies KeywordCache objects, which need no dependencies. create() returns one shared factory,
 * and each get() on it builds a new KeywordCache.
 */
package com.gartevia.translate.core.cache;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class KeywordCache_Factory implements Factory<KeywordCache> {
  @Override
  public KeywordCache get() {
    return newInstance();
  }

  public static KeywordCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeywordCache newInstance() {
    return new KeywordCache();
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, so exactly one
   * factory is made.
   */
  private static final class InstanceHolder {
    private static final KeywordCache_Factory INSTANCE = new KeywordCache_Factory();
  }
}
