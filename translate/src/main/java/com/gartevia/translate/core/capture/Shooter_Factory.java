/*
 * Supplies Shooter objects, which take no dependencies. create() returns a single shared factory,
 * and every get() on it constructs a new Shooter.
 */
package com.gartevia.translate.core.capture;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class Shooter_Factory implements Factory<Shooter> {
  @Override
  public Shooter get() {
    return newInstance();
  }

  public static Shooter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Shooter newInstance() {
    return new Shooter();
  }

  /**
   * The holder defers creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final Shooter_Factory INSTANCE = new Shooter_Factory();
  }
}
