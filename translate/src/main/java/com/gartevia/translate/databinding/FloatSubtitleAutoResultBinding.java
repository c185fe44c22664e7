/*
 * Gives typed access to the two TextViews, first_line and second_line, of the
 * float_subtitle_auto_result layout under a LinearLayout root. inflate builds the tree, and bind
 * looks up both lines, throwing a NullPointerException that names whichever is missing first.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class FloatSubtitleAutoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  private FloatSubtitleAutoResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull TextView secondLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatSubtitleAutoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatSubtitleAutoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params here. Attaching happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.float_subtitle_auto_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatSubtitleAutoResultBinding bind(@NonNull View rootView) {
    int id;
    // If first_line is missing, the search stops there and second_line is never looked up.
    missingId: {
      id = R.id.first_line;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      TextView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast assumes the root is a LinearLayout.
      return new FloatSubtitleAutoResultBinding((LinearLayout) rootView, firstLine, secondLine);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
