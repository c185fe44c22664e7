/*
 * Exposes the twelve views of the dialog_translate layout as final typed fields, among them an
 * EditText, a Spinner, several TextViews, three ImageView buttons and a FrameLayout. The inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * dialog_translate layout id. The shorter overloads pass DataBindingUtil.getDefaultComponent().
 * DialogTranslateLandscapeBinding declares the same fields but also extends ViewDataBinding
 * directly, so code that handles both must treat them as separate types.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public abstract class DialogTranslateBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCopyOrigin;

  @NonNull
  public final ImageView btnCopyTranslate;

  @NonNull
  public final TextView btnTranslate;

  /**
   * cover and divider are plain View fields, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editOrigin;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textTranslated;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView translateFrom;

  // binding constructor
  protected DialogTranslateBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout adContainer, ImageView btnClose, ImageView btnCopyOrigin,
      ImageView btnCopyTranslate, TextView btnTranslate, View cover, View divider,
      EditText editOrigin, Spinner spinner, TextView textTranslated, TextView title,
      TextView translateFrom) {
    // The base class is built before any view field is assigned.
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.btnCopyOrigin = btnCopyOrigin;
    this.btnCopyTranslate = btnCopyTranslate;
    this.btnTranslate = btnTranslate;
    this.cover = cover;
    this.divider = divider;
    this.editOrigin = editOrigin;
    this.spinner = spinner;
    this.textTranslated = textTranslated;
    this.title = title;
    this.translateFrom = translateFrom;
  }

  public static DialogTranslateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogTranslateBinding>inflateInternal(inflater, R.layout.dialog_translate, root, attachToRoot, bindingComponent);
  }

  public static DialogTranslateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<DialogTranslateBinding>inflateInternal(inflater, R.layout.dialog_translate, null, false, bindingComponent);
  }

  public static DialogTranslateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateBinding bind(View view, Object bindingComponent) {
    // The cast assumes view is the root of a dialog_translate layout.
    return (DialogTranslateBinding) bind(bindingComponent, view, R.layout.dialog_translate);
  }
}
