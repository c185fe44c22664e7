package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Binding for widget_circle_image, the content of CircleImageView: an image and a label; no variables.
 */
public abstract class WidgetCircleImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Receives the image and label views from widget_circle_image. Both fields are final and marked
   * NonNull, and each binding keeps the same views for its whole life.
   */
  protected WidgetCircleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static WidgetCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_circle_image, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WidgetCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetCircleImageBinding>inflateInternal(inflater, R.layout.widget_circle_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static WidgetCircleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_circle_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WidgetCircleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCircleImageBinding>inflateInternal(inflater, R.layout.widget_circle_image, null, false, component);
  }

  /**
   * The view must come from widget_circle_image, because the result is cast to this binding type.
   */
  public static WidgetCircleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WidgetCircleImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is widget_circle_image.
    return (WidgetCircleImageBinding)bind(component, view, R.layout.widget_circle_image);
  }
}
