/*
 * Exposes the views of the dialog_rating_saver layout as final typed fields: two TextView buttons,
 * a RatingBar and a title. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the dialog_rating_saver layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The subclass that
 * maps the views calls the protected constructor, which stores each reference once.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public abstract class DialogRatingSaverBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView title;

  // binding constructor
  protected DialogRatingSaverBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnCancel, TextView btnOk, RatingBar rating, TextView title) {
    // The base class is set up before the view fields are assigned, so it cannot read them during
    // its own construction.
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rating = rating;
    this.title = title;
  }

  public static DialogRatingSaverBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingSaverBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRatingSaverBinding>inflateInternal(inflater, R.layout.dialog_rating_saver, root, attachToRoot, bindingComponent);
  }

  public static DialogRatingSaverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingSaverBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent and false mean the view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<DialogRatingSaverBinding>inflateInternal(inflater, R.layout.dialog_rating_saver, null, false, bindingComponent);
  }

  public static DialogRatingSaverBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingSaverBinding bind(View view, Object bindingComponent) {
    // The layout id picks which binding the base class builds for view; the cast assumes view came
    // from dialog_rating_saver.
    return (DialogRatingSaverBinding) bind(bindingComponent, view, R.layout.dialog_rating_saver);
  }
}
