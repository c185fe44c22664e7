/*
 * Turns the float_auto_area_select view tree into an object holding an AutoCropView and two option
 * bars, a horizontal and a vertical one, each with its own close and done TextView. Both inflate
 * overloads produce the tree and pass it to bind, which checks all seven children by id before
 * building the binding, so callers can use every field without null checks.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;
import com.gartevia.translate.widget.AutoCropView;

/**
 * Binds R.layout.float_auto_area_select, whose root must be a FrameLayout.
 */
public final class FloatAutoAreaSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCropView autoCropView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnVerticalClose;

  @NonNull
  public final TextView btnVerticalDone;

  /**
   * The horizontal and vertical bars and their buttons are separate views with separate ids, so a
   * listener set on btnDone does not reach btnVerticalDone.
   */
  @NonNull
  public final LinearLayout horizontalOptionBarView;

  @NonNull
  public final LinearLayout verticalOptionBarView;

  private FloatAutoAreaSelectBinding(@NonNull FrameLayout rootView, @NonNull AutoCropView autoCropView, @NonNull TextView btnClose, @NonNull TextView btnDone, @NonNull TextView btnVerticalClose, @NonNull TextView btnVerticalDone, @NonNull LinearLayout horizontalOptionBarView, @NonNull LinearLayout verticalOptionBarView) {
    this.rootView = rootView;
    this.autoCropView = autoCropView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnVerticalClose = btnVerticalClose;
    this.btnVerticalDone = btnVerticalDone;
    this.horizontalOptionBarView = horizontalOptionBarView;
    this.verticalOptionBarView = verticalOptionBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAutoAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAutoAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root read layout params from it; addView
    // then attaches only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.float_auto_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAutoAreaSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null in this order: auto_crop_view, btn_close, btn_done,
      // btn_vertical_close, btn_vertical_done, horizontal_option_bar_view,
      // vertical_option_bar_view. For example, if both done buttons are absent, the exception
      // names btn_done only.
      id = R.id.auto_crop_view;
      AutoCropView autoCropView = ViewBindings.findChildViewById(rootView, id);
      if (autoCropView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_vertical_close;
      TextView btnVerticalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVerticalClose == null) {
        break missingId;
      }

      id = R.id.btn_vertical_done;
      TextView btnVerticalDone = ViewBindings.findChildViewById(rootView, id);
      if (btnVerticalDone == null) {
        break missingId;
      }

      id = R.id.horizontal_option_bar_view;
      LinearLayout horizontalOptionBarView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalOptionBarView == null) {
        break missingId;
      }

      id = R.id.vertical_option_bar_view;
      LinearLayout verticalOptionBarView = ViewBindings.findChildViewById(rootView, id);
      if (verticalOptionBarView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a layout whose root has another type fails
      // with ClassCastException after all children are found.
      return new FloatAutoAreaSelectBinding((FrameLayout) rootView, autoCropView, btnClose, btnDone, btnVerticalClose, btnVerticalDone, horizontalOptionBarView, verticalOptionBarView);
    }
    // getResourceName gives the package:type/name form of the id that was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
