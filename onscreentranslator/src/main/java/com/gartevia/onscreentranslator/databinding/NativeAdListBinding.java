package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binding for native_ad_list: the native ad row of the news lists; no variables.
 */
public abstract class NativeAdListBinding extends ViewDataBinding {
  /**
   * This is the root of the layout. The layout's top view is a UnifiedNativeAdView, not a plain
   * ViewGroup.
   */
  @NonNull
  public final UnifiedNativeAdView adRoot;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView des;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView title;

  /**
   * Receives the views already found in the native_ad_list layout. All five fields are final and
   * marked NonNull, and each binding keeps the same views for its whole life.
   */
  protected NativeAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnifiedNativeAdView adRoot,
      TextView btnAction,
      TextView des,
      MediaView mediaView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
    this.btnAction = btnAction;
    this.des = des;
    this.mediaView = mediaView;
    this.title = title;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeAdListBinding>inflateInternal(inflater, R.layout.native_ad_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeAdListBinding>inflateInternal(inflater, R.layout.native_ad_list, null, false, component);
  }

  /**
   * The view must come from native_ad_list, because the result is cast to this binding type.
   */
  public static NativeAdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NativeAdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is native_ad_list.
    return (NativeAdListBinding)bind(component, view, R.layout.native_ad_list);
  }
}
