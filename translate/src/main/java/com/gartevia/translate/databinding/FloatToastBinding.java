/*
 * Binds the float_toast layout, whose one required view is the TextView toast beneath a
 * ConstraintLayout root. inflate builds the tree from that layout, and bind wraps it.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class FloatToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toast;

  private FloatToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toast) {
    this.rootView = rootView;
    this.toast = toast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatToastBinding bind(@NonNull View rootView) {
    // With a single view to find, a plain if replaces the labeled block used when several lookups
    // must share one error path.
    int id = R.id.toast;
    TextView toast = ViewBindings.findChildViewById(rootView, id);
    if (toast == null) {
      // The message carries the full resource name of R.id.toast, ending in id/toast.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FloatToastBinding((ConstraintLayout) rootView, toast);
  }
}
