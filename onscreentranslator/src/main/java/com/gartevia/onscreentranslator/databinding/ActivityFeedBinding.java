/*
 * Gives typed access to four views of the activity_feed layout: a back button, a title, a
 * MagicIndicator tab strip and a ViewPager. It also offers static factories that either inflate
 * that layout or bind a tree that is already inflated. Each factory ends in the data binding
 * library, which builds the concrete subclass and fills the final view fields through the
 * protected constructor. The overloads without a component argument take DataBindingUtil's default
 * component and delegate to the overload that takes one.
 */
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
import androidx.viewpager.widget.ViewPager;

import com.gartevia.onscreentranslator.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityFeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Meant for a subclass that has already found each view in the inflated tree. The local field
   * count goes to ViewDataBinding, which sizes its tracking of observed fields with it.
   */
  protected ActivityFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, MagicIndicator magicIndicator, TextView title, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.magicIndicator = magicIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's attach choice is kept. With attachToRoot true the tree is added to root; with
    // false, root only supplies layout parameters; a null root gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned tree is detached and the caller must place
    // binding.getRoot() itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, null, false, component);
  }

  public static ActivityFeedBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_feed tree, because the lookup is keyed on
    // R.layout.activity_feed and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedBinding)bind(component, view, R.layout.activity_feed);
  }
}
