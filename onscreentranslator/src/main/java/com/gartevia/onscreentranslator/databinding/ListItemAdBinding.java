/*
 * Holds a non-null reference to the CardView named adContainer in the list_item_ad layout. It is
 * created either by inflating R.layout.list_item_ad through the data binding library or by binding
 * a tree that already exists; both paths pass the view into the protected constructor, where it is
 * set once.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public abstract class ListItemAdBinding extends ViewDataBinding {
  @NonNull
  public final CardView adContainer;

  /**
   * The CardView is assigned once and never changes, so the binding stays tied to a single tree.
   */
  protected ListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAdBinding>inflateInternal(inflater, R.layout.list_item_ad, null, false, component);
  }

  @NonNull
  public static ListItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemAdBinding)bind(component, view, R.layout.list_item_ad);
  }
}
