/*
 * Binds the views of layout_notification, a LinearLayout root with four LinearLayout buttons
 * (auto, close, fullscreen, partial) and three ImageViews for the auto, fullscreen and partial
 * icons. inflate builds the tree and passes it to bind. bind resolves every child by ID in a fixed
 * order and throws on the first one it cannot find, so a binding returned from here never has a
 * null field.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuto;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnFullscreen;

  @NonNull
  public final LinearLayout btnPartial;

  @NonNull
  public final ImageView imageAuto;

  @NonNull
  public final ImageView imageFullscreen;

  @NonNull
  public final ImageView imagePartial;

  private LayoutNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAuto,
      @NonNull LinearLayout btnClose, @NonNull LinearLayout btnFullscreen,
      @NonNull LinearLayout btnPartial, @NonNull ImageView imageAuto,
      @NonNull ImageView imageFullscreen, @NonNull ImageView imagePartial) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnClose = btnClose;
    this.btnFullscreen = btnFullscreen;
    this.btnPartial = btnPartial;
    this.imageAuto = imageAuto;
    this.imageFullscreen = imageFullscreen;
    this.imagePartial = imagePartial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while inflate still returns the layout's root.
    // Attaching happens below only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block.
    // For example, a layout lacking btn_close and image_partial reports btn_close, since that
    // check runs first.
    missingId: {
      id = R.id.btn_auto;
      LinearLayout btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      LinearLayout btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_partial;
      LinearLayout btnPartial = ViewBindings.findChildViewById(rootView, id);
      if (btnPartial == null) {
        break missingId;
      }

      id = R.id.image_auto;
      ImageView imageAuto = ViewBindings.findChildViewById(rootView, id);
      if (imageAuto == null) {
        break missingId;
      }

      id = R.id.image_fullscreen;
      ImageView imageFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }

      id = R.id.image_partial;
      ImageView imagePartial = ViewBindings.findChildViewById(rootView, id);
      if (imagePartial == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of another view type fails with ClassCastException
      // rather than the missing-ID error.
      return new LayoutNotificationBinding((LinearLayout) rootView, btnAuto, btnClose,
          btnFullscreen, btnPartial, imageAuto, imageFullscreen, imagePartial);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
