/*
 * Wraps the float_partial_result layout: under a FrameLayout root it finds an
 * ObservableLinearLayout, a CropView, a ConstraintLayout and a plain View by id. inflate creates
 * the tree from that layout and defers to bind. bind returns an instance only when all four views
 * exist, and otherwise throws a NullPointerException with the resource name of the first missing
 * id.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;
import com.gartevia.translate.widget.CropView;
import com.gartevia.translate.widget.ObservableLinearLayout;

public final class FloatPartialResultBinding implements ViewBinding {
  /**
   * The root view handed to bind; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ObservableLinearLayout contentLayout;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final View splitLine;

  private FloatPartialResultBinding(@NonNull FrameLayout rootView,
      @NonNull ObservableLinearLayout contentLayout, @NonNull CropView cropView,
      @NonNull ConstraintLayout resultLayout, @NonNull View splitLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cropView = cropView;
    this.resultLayout = resultLayout;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatPartialResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatPartialResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.float_partial_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatPartialResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks go content_layout, crop_view, result_layout, split_line. The first null stops the
    // search with id still set to that view's id.
    missingId: {
      id = R.id.content_layout;
      ObservableLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // resultLayout is a ConstraintLayout found beneath the root; the root itself is the
      // FrameLayout.
      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      return new FloatPartialResultBinding((FrameLayout) rootView, contentLayout, cropView,
          resultLayout, splitLine);
    }
    // getResourceName maps the int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
