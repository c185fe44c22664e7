/*
 * Holds final references to the twelve views of the activity_result layout and offers static ways
 * to get a binding for it: inflate a new view tree, with or without a parent, or bind to one
 * already inflated. Every overload without a component argument passes DataBindingUtil's default
 * component to the one that takes it. Those overloads call ViewDataBinding, which looks up the
 * concrete subclass for the layout id.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.widget.ScanView;
import com.gw.swipeback.SwipeBackLayout;

/**
 * Binding for activity_result (portrait and landscape): the capture overlay with its scan marks, bubble layer and ad slot; no variables.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final View animView;

  @NonNull
  public final FrameLayout bottomAdContainer;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View cover;

  @NonNull
  public final View dim;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScanView scan0;

  @NonNull
  public final ScanView scan180;

  @NonNull
  public final ScanView scan270;

  @NonNull
  public final ScanView scan90;

  /**
   * In both implementations in this document this is the root view of the layout, slot 0 of the
   * bindings array.
   */
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final ImageView trailImg;

  /**
   * The third argument counts observable fields watched by the subclass; both subclasses here pass
   * 0. Each view is assigned once and the fields are final, so they stay fixed for the binding's
   * life.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View animView,
      FrameLayout bottomAdContainer,
      FrameLayout contentLayout,
      View cover,
      View dim,
      ConstraintLayout rootLayout,
      ScanView scan0,
      ScanView scan180,
      ScanView scan270,
      ScanView scan90,
      SwipeBackLayout swipeBackLayout,
      ImageView trailImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.bottomAdContainer = bottomAdContainer;
    this.contentLayout = contentLayout;
    this.cover = cover;
    this.dim = dim;
    this.rootLayout = rootLayout;
    this.scan0 = scan0;
    this.scan180 = scan180;
    this.scan270 = scan270;
    this.scan90 = scan90;
    this.swipeBackLayout = swipeBackLayout;
    this.trailImg = trailImg;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_result under root, attaching to it only when attachToRoot is true, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_result and returns the binding created for its root view.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the XML root are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  /**
   * Use when the activity_result tree is already inflated; no new views are created.
   */
  public static ActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: ViewDataBinding returns the binding registered for
    // activity_result.
    return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
  }
}
