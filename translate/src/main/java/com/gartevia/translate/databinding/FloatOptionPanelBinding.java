/*
 * Binds the float_option_panel layout to an instance holding eleven required views under a
 * FrameLayout root. They are three ImageViews, a CardView, the from and to TextViews, four
 * LinearLayout option rows and an inner FrameLayout. Both inflate overloads inflate that layout
 * and pass the root to bind. bind checks the ids one by one in field order and throws a
 * NullPointerException for the first that resolves to no view, so a returned instance never has a
 * null field.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class FloatOptionPanelBinding implements ViewBinding {
  /**
   * The FrameLayout root. wrapLayout has the same type but is found by id beneath the root, so it
   * is a different view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnTurnOff;

  @NonNull
  public final CardView cardOptionPanel;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout optionAuto;

  @NonNull
  public final LinearLayout optionFullscreen;

  @NonNull
  public final LinearLayout optionLanguage;

  @NonNull
  public final LinearLayout optionPartial;

  @NonNull
  public final TextView to;

  @NonNull
  public final FrameLayout wrapLayout;

  private FloatOptionPanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView btnClose, @NonNull ImageView btnTurnOff,
      @NonNull CardView cardOptionPanel, @NonNull TextView from, @NonNull LinearLayout optionAuto,
      @NonNull LinearLayout optionFullscreen, @NonNull LinearLayout optionLanguage,
      @NonNull LinearLayout optionPartial, @NonNull TextView to,
      @NonNull FrameLayout wrapLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnClose = btnClose;
    this.btnTurnOff = btnTurnOff;
    this.cardOptionPanel = cardOptionPanel;
    this.from = from;
    this.optionAuto = optionAuto;
    this.optionFullscreen = optionFullscreen;
    this.optionLanguage = optionLanguage;
    this.optionPartial = optionPartial;
    this.to = to;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatOptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved from a container, and the view
    // is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatOptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.float_option_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatOptionPanelBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets each check exit to the shared error path with id naming the view that
    // was not found.
    missingId: {
      // Ids are checked in the order arrow, btn_close, btn_turn_off, card_option_panel, from, the
      // four option rows, to, wrap_layout. That order decides which id the error reports.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_turn_off;
      ImageView btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.card_option_panel;
      CardView cardOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (cardOptionPanel == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.option_auto;
      LinearLayout optionAuto = ViewBindings.findChildViewById(rootView, id);
      if (optionAuto == null) {
        break missingId;
      }

      id = R.id.option_fullscreen;
      LinearLayout optionFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (optionFullscreen == null) {
        break missingId;
      }

      id = R.id.option_language;
      LinearLayout optionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionLanguage == null) {
        break missingId;
      }

      id = R.id.option_partial;
      LinearLayout optionPartial = ViewBindings.findChildViewById(rootView, id);
      if (optionPartial == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.wrap_layout;
      FrameLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayout == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed. The cast to FrameLayout throws
      // ClassCastException if the root is of another type.
      return new FloatOptionPanelBinding((FrameLayout) rootView, arrow, btnClose, btnTurnOff,
          cardOptionPanel, from, optionAuto, optionFullscreen, optionLanguage, optionPartial, to,
          wrapLayout);
    }
    // For example, if option_partial is absent, id equals R.id.option_partial at the break and the
    // message ends in id/option_partial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
