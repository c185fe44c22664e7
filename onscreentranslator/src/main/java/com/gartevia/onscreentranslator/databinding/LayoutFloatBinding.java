/*
 * Holds a non-null reference to the single FrameLayout that is the root of the layout_float
 * layout. It is created either by inflating R.layout.layout_float through the data binding library
 * or by binding a tree that already exists; both paths pass the root into the protected
 * constructor.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public abstract class LayoutFloatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The only view passed in is the root itself, assigned once and never changed.
   */
  protected LayoutFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
   * returned view.
   */
  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatBinding>inflateInternal(inflater, R.layout.layout_float, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatBinding>inflateInternal(inflater, R.layout.layout_float, null, false, component);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFloatBinding)bind(component, view, R.layout.layout_float);
  }
}
