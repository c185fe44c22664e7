/*
 * Binds the views of partial_result_view, a ConstraintLayout root with close, copy and speech
 * buttons, a speech area with a loading spinner, a loading layout, and title and result text
 * views. inflate creates the tree and calls bind. bind checks every required child by ID and
 * returns a fully filled binding, or throws naming the first missing ID. Callers use getRoot for
 * the container and the public fields for the children.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.translate.R;

public final class PartialResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnSpeech;

  @NonNull
  public final FrameLayout layoutSpeech;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView result;

  @NonNull
  public final SpinKitView speechLoading;

  @NonNull
  public final TextView title;

  private PartialResultViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnCopy, @NonNull ImageView btnSpeech, @NonNull FrameLayout layoutSpeech,
      @NonNull LinearLayout loadingLayout, @NonNull TextView result,
      @NonNull SpinKitView speechLoading, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.btnSpeech = btnSpeech;
    this.layoutSpeech = layoutSpeech;
    this.loadingLayout = loadingLayout;
    this.result = result;
    this.speechLoading = speechLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters are generated for the root. Attaching is left
    // to the next step so the returned view is the layout's root, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialResultViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id still
    // holding the ID just tried. The order runs from btn_close to title, so if loading_layout and
    // result are both absent, loading_layout is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_speech;
      ImageView btnSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeech == null) {
        break missingId;
      }

      id = R.id.layout_speech;
      FrameLayout layoutSpeech = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeech == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.speech_loading;
      SpinKitView speechLoading = ViewBindings.findChildViewById(rootView, id);
      if (speechLoading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails at this cast.
      return new PartialResultViewBinding((ConstraintLayout) rootView, btnClose, btnCopy,
          btnSpeech, layoutSpeech, loadingLayout, result, speechLoading, title);
    }
    // Looks up the resource name for the failing ID so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
