/*
 * Supplies FloatStatusManager objects, which need no dependencies. create() hands back one shared
 * factory, and each get() builds a new FloatStatusManager.
 */
package com.gartevia.translate.core.floatstatus;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class FloatStatusManager_Factory implements Factory<FloatStatusManager> {
  @Override
  public FloatStatusManager get() {
    return newInstance();
  }

  public static FloatStatusManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FloatStatusManager newInstance() {
    return new FloatStatusManager();
  }

  /**
   * The JVM's class initialization creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FloatStatusManager_Factory INSTANCE = new FloatStatusManager_Factory();
  }
}
