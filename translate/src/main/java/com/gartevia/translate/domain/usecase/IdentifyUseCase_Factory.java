/*
 * Supplies IdentifyUseCase objects, which take no dependencies. create always returns one shared
 * factory, held lazily in InstanceHolder, while get and newInstance build a new use case on every
 * call.
 */
package com.gartevia.translate.domain.usecase;

import dagger.internal.Factory;

public final class IdentifyUseCase_Factory implements Factory<IdentifyUseCase> {
  @Override
  public IdentifyUseCase get() {
    return newInstance();
  }

  public static IdentifyUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdentifyUseCase newInstance() {
    return new IdentifyUseCase();
  }

  private static final class InstanceHolder {
    private static final IdentifyUseCase_Factory INSTANCE = new IdentifyUseCase_Factory();
  }
}
