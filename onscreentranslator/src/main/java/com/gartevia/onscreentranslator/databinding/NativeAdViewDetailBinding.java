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
 * Binding for native_ad_view_detail: the native ad in an article, without a close button; no variables.
 */
public abstract class NativeAdViewDetailBinding extends ViewDataBinding {
  /**
   * This is the root of the layout. The layout's top view is a UnifiedNativeAdView.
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
   * Receives the views already found in native_ad_view_detail. All five fields are final and
   * marked NonNull, and each binding keeps the same views for its whole life.
   */
  protected NativeAdViewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static NativeAdViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_view_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeAdViewDetailBinding>inflateInternal(inflater, R.layout.native_ad_view_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static NativeAdViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.native_ad_view_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NativeAdViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeAdViewDetailBinding>inflateInternal(inflater, R.layout.native_ad_view_detail, null, false, component);
  }

  /**
   * The view must come from native_ad_view_detail, because the result is cast to this binding
   * type.
   */
  public static NativeAdViewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NativeAdViewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is native_ad_view_detail.
    return (NativeAdViewDetailBinding)bind(component, view, R.layout.native_ad_view_detail);
  }
}
