package com.gartevia.translate.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint FloatService. The service is injected at the start of onCreate,
 * before its own onCreate body runs.
 */
public abstract class Hilt_FloatService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate and before the subclass body. This way injected fields
    // are set by the time either runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking. The volatile field makes the unlocked read see a fully built
      // manager, and the lock makes sure only one manager is ever created.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag stops repeated calls from injecting a second time.
    if (!injected) {
      injected = true;
      ((FloatService_GeneratedInjector) this.generatedComponent()).injectFloatService(UnsafeCasts.<FloatService>unsafeCast(this));
    }
  }
}
