/*
 * Exposes the twelve views of the dialog_translate_landscape layout as final typed fields, with
 * the same names and types as DialogTranslateBinding: an EditText, a Spinner, three ImageView
 * buttons, TextViews, a FrameLayout and two plain Views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the landscape layout id, and the
 * shorter ones pass DataBindingUtil.getDefaultComponent(). The two classes share no type below
 * ViewDataBinding, so a caller holding one cannot pass it where the other is expected.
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

public abstract class DialogTranslateLandscapeBinding extends ViewDataBinding {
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
   * cover is a plain View, so only View methods are reachable without a cast; divider is the same.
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
  protected DialogTranslateLandscapeBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout adContainer, ImageView btnClose, ImageView btnCopyOrigin,
      ImageView btnCopyTranslate, TextView btnTranslate, View cover, View divider,
      EditText editOrigin, Spinner spinner, TextView textTranslated, TextView title,
      TextView translateFrom) {
    // The parent is constructed before the view fields are assigned.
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

  public static DialogTranslateLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the new view joins root; root also supplies its layout
    // parameters.
    return ViewDataBinding.<DialogTranslateLandscapeBinding>inflateInternal(inflater, R.layout.dialog_translate_landscape, root, attachToRoot, bindingComponent);
  }

  public static DialogTranslateLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateLandscapeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // null and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<DialogTranslateLandscapeBinding>inflateInternal(inflater, R.layout.dialog_translate_landscape, null, false, bindingComponent);
  }

  public static DialogTranslateLandscapeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranslateLandscapeBinding bind(View view, Object bindingComponent) {
    // The cast assumes view is the root of a dialog_translate_landscape layout.
    return (DialogTranslateLandscapeBinding) bind(bindingComponent, view, R.layout.dialog_translate_landscape);
  }
}
