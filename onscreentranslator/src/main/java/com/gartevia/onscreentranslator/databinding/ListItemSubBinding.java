/*
 * Declares the handles for the list_item_sub row, a ConstraintLayout root with four TextViews, and
 * two bindable variables: a click listener and a SkuDetails from the Play Billing library. Both
 * setters are abstract, so a subclass decides how each value is stored and when views refresh,
 * while getters return what was last set. Every static inflate and bind overload passes
 * R.layout.list_item_sub to ViewDataBinding.inflateInternal or bind, using DataBindingUtil's
 * default component when none is supplied.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;
import com.gartevia.onscreentranslator.R;

public abstract class ListItemSubBinding extends ViewDataBinding {
  @NonNull
  public final TextView des;

  @NonNull
  public final TextView freeTrail;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Holds the listener given to setClickListener; null until set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The SkuDetails shown by this row, written only through setModel.
   */
  @Bindable
  protected SkuDetails mModel;

  /**
   * Five views arrive already located; the local field count is passed on for observable-field
   * tracking.
   */
  protected ListItemSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView des, TextView freeTrail, TextView price, ConstraintLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.des = des;
    this.freeTrail = freeTrail;
    this.price = price;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Each bindable variable gets its own abstract setter, so the listener and the model can change
   * independently.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setModel(@Nullable SkuDetails model);

  @Nullable
  public SkuDetails getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemSubBinding>inflateInternal(inflater, R.layout.list_item_sub, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so no parent layout params are applied.
    return ViewDataBinding.<ListItemSubBinding>inflateInternal(inflater, R.layout.list_item_sub, null, false, bindingComponent);
  }

  public static ListItemSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSubBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from list_item_sub.
    return (ListItemSubBinding)bind(bindingComponent, view, R.layout.list_item_sub);
  }
}
