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

/**
 * Base binding for the highlighted subscription list item with title, description, price, free trial and root layout views.
 */
public abstract class ListItemSubHighLightBinding extends ViewDataBinding {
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
   * Click listener variable, bound separately from the model.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Billing library product details shown by this row.
   */
  @Bindable
  protected SkuDetails mModel;

  /**
   * Receives the views already found in the inflated layout. The fields are final, so each binding
   * keeps the same views for its whole life. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ListItemSubHighLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView des,
      TextView freeTrail,
      TextView price,
      ConstraintLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.des = des;
    this.freeTrail = freeTrail;
    this.price = price;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  /**
   * Setting the listener does not touch the view right away. The implementation marks it dirty and
   * asks for a rebind, so the row picks it up on the next binding pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * A null model is accepted. On the next pass, title, description, price and free trial are all
   * set to null.
   */
  public abstract void setModel(@Nullable SkuDetails model);

  @Nullable
  public SkuDetails getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static ListItemSubHighLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_sub_high_light, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ListItemSubHighLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSubHighLightBinding>inflateInternal(inflater, R.layout.list_item_sub_high_light, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no layout params from a parent are applied.
   */
  @NonNull
  public static ListItemSubHighLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_sub_high_light, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ListItemSubHighLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSubHighLightBinding>inflateInternal(inflater, R.layout.list_item_sub_high_light, null, false, component);
  }

  /**
   * The view must have been inflated from list_item_sub_high_light, because the result is cast to
   * this binding type.
   */
  public static ListItemSubHighLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ListItemSubHighLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is list_item_sub_high_light.
    return (ListItemSubHighLightBinding)bind(component, view, R.layout.list_item_sub_high_light);
  }
}
