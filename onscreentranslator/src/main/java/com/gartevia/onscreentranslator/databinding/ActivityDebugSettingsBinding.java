package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Binding for activity_debug_settings. It declares no variables, so it only gives typed access to
 * the container and toolbar views.
 */
public abstract class ActivityDebugSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A local field count of zero means no observable fields are tracked.
   */
  protected ActivityDebugSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  /**
   * Every inflate and bind overload ends up in inflateInternal or bind with
   * R.layout.activity_debug_settings. If the layout file is renamed, these references must change
   * with it.
   */
  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugSettingsBinding>inflateInternal(inflater, R.layout.activity_debug_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and never attaches the result, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ActivityDebugSettingsBinding>inflateInternal(inflater, R.layout.activity_debug_settings, null, false, component);
  }

  @NonNull
  public static ActivityDebugSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDebugSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from activity_debug_settings; a view from any
    // other layout fails here.
    return (ActivityDebugSettingsBinding)bind(component, view, R.layout.activity_debug_settings);
  }
}
