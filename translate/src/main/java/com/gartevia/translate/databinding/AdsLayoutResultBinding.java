/*
 * Turns the ads_layout_result view tree into an object holding its root and three TextViews: body,
 * headline and the close control. Inflating always ends in bind, which looks up each child by id
 * and yields a binding only when all three are found.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

/**
 * Binds R.layout.ads_layout_result, whose root must be a FrameLayout.
 */
public final class AdsLayoutResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView closeAds;

  @NonNull
  public final TextView headline;

  private AdsLayoutResultBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull TextView closeAds, @NonNull TextView headline) {
    this.rootView = rootView;
    this.body = body;
    this.closeAds = closeAds;
    this.headline = headline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsLayoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without adding it; the
    // addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.ads_layout_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsLayoutResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: body, close_ads, headline. The first one that returns null
    // breaks out of this block with id set to it, so only that view is reported even if later ones
    // are absent too.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close_ads;
      TextView closeAds = ViewBindings.findChildViewById(rootView, id);
      if (closeAds == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new AdsLayoutResultBinding((FrameLayout) rootView, body, closeAds, headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
