/*
 * Supplies UpsideDownCakeShooter objects to Dagger, where one shared factory hands out a fresh
 * shooter on every get call.
 */
package com.gartevia.translate.core.capture;

import dagger.internal.Factory;

public final class UpsideDownCakeShooter_Factory implements Factory<UpsideDownCakeShooter> {
  @Override
  public UpsideDownCakeShooter get() {
    return newInstance();
  }

  public static UpsideDownCakeShooter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpsideDownCakeShooter newInstance() {
    return new UpsideDownCakeShooter();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the shared factory
   * is built lazily.
   */
  private static final class InstanceHolder {
    private static final UpsideDownCakeShooter_Factory INSTANCE = new UpsideDownCakeShooter_Factory();
  }
}
