/*
 * Turns the float_auto_option_bar view tree, whose root is cast to LinearLayout, into an object
 * holding its close, reset and start ImageViews. Both inflate overloads feed bind, which finds the
 * three children by id in that order and throws a NullPointerException naming the first one not
 * found.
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

public final class FloatAutoOptionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnStart;

  private FloatAutoOptionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnReset, @NonNull ImageView btnStart) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAutoOptionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAutoOptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; addView below attaches only when attachToParent
    // is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.float_auto_option_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAutoOptionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new FloatAutoOptionBarBinding((LinearLayout) rootView, btnClose, btnReset, btnStart);
    }
    // id is the lookup that broke out of the block, for example btn_reset when btn_close exists
    // but btn_reset does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
