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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binding for native_ad_view (portrait and landscape): a closable native ad; no variables.
 */
public abstract class NativeAdViewBinding extends ViewDataBinding {
  @NonNull
  public final UnifiedNativeAdView adRoot;

  @NonNull
  public final TextView btnAction;

  /**
   * This close button appears in native_ad_view only. The list and detail ad layouts have no such
   * field.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView des;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView title;

  /**
   * Receives the views already found in native_ad_view. Both the portrait and the landscape
   * implementation pass their views through this constructor, each in its own slot order.
   */
  protected NativeAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnifiedNativeAdView adRoot,
      TextView btnAction,
      ImageView btnClose,
      TextView des,
      MediaView mediaView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.des = des;
    this.mediaView = mediaView;
    this.title = title;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeAdViewBinding>inflateInternal(inflater, R.layout.native_ad_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeAdViewBinding>inflateInternal(inflater, R.layout.native_ad_view, null, false, component);
  }

  /**
   * The view must come from native_ad_view, because the result is cast to this binding type.
   */
  public static NativeAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NativeAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is native_ad_view.
    return (NativeAdViewBinding)bind(component, view, R.layout.native_ad_view);
  }
}
