/*
 * Wraps the float_dot view tree, which exposes only its root and no child views, so bind does no
 * id lookups and only checks for null and casts.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gartevia.translate.R;

/**
 * Binds R.layout.float_dot, whose root must be a FrameLayout.
 */
public final class FloatDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FloatDotBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true needs a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.float_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatDotBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this is the only null check, and its message is the parameter
    // name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FloatDotBinding((FrameLayout) rootView);
  }
}
