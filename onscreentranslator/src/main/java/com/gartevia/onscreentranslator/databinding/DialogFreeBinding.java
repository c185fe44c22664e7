/*
 * Wraps the dialog_free layout in a binding with eight public view fields and the usual inflate
 * and bind factories keyed to R.layout.dialog_free. The data binding library creates a
 * DialogFreeBindingImpl, which maps views into slots and passes them, cast, to the protected
 * constructor. Here btnAction is a TextView and btnClose an ImageView, unlike the CardView action
 * buttons of the pro dialogs.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.gartevia.onscreentranslator.R;

public abstract class DialogFreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  /**
   * The CardView from slot 1, the first view in the slot table.
   */
  @NonNull
  public final CardView card;

  /**
   * A single cn.iwgang CountdownView, filled from slot 6.
   */
  @NonNull
  public final CountdownView countDown;

  @NonNull
  public final TextView freeHint;

  @NonNull
  public final TextView freeTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Parameters follow the alphabetical order of the field names, and the Impl's argument casts
   * must match it; the local field count passed by the Impl is 0.
   */
  protected DialogFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, ImageView btnClose, CardView card, CountdownView countDown,
      TextView freeHint, TextView freeTitle, ImageView image, LinearLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.card = card;
    this.countDown = countDown;
    this.freeHint = freeHint;
    this.freeTitle = freeTitle;
    this.image = image;
    this.textLayout = textLayout;
  }

  /**
   * Null parent and attachToRoot false: the root is returned detached.
   */
  @NonNull
  public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFreeBinding>inflateInternal(inflater, R.layout.dialog_free, null, false, component);
  }

  @NonNull
  public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_free with the given parent, attach choice and component, which may be
   * null.
   */
  @NonNull
  @Deprecated
  public static DialogFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFreeBinding>inflateInternal(inflater, R.layout.dialog_free, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated dialog_free hierarchy.
   */
  public static DialogFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFreeBinding)bind(component, view, R.layout.dialog_free);
  }
}
