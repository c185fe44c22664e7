/*
 * Gives typed access to three required views of the float_indicator layout: a CardView, an image
 * view and a TextView, all under a FrameLayout root. inflate and bind follow the same path, and
 * bind fails fast on the first view it cannot find.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class FloatIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardOptionPanel;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final TextView optionText;

  private FloatIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardOptionPanel, @NonNull AppCompatImageView optionIcon,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.cardOptionPanel = cardOptionPanel;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.float_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at that view's id. The checks run
    // card_option_panel, option_icon, option_text, so only the first missing one is named.
    missingId: {
      id = R.id.card_option_panel;
      CardView cardOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (cardOptionPanel == null) {
        break missingId;
      }

      id = R.id.option_icon;
      AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's top view is one and throws ClassCastException
      // otherwise.
      return new FloatIndicatorBinding((FrameLayout) rootView, cardOptionPanel, optionIcon,
          optionText);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
