/*
 * Binds the views of layout_full_dialog, whose root is a FrameLayout holding a card, title and
 * text views, copy and speech buttons, and a speech area with a loading spinner. inflate creates
 * the view tree and hands it to bind. bind looks up each required child by ID and either returns a
 * binding with every field filled or throws, naming the first ID it could not find. Callers reach
 * the root through getRoot and the children through the public final fields.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.translate.R;

public final class LayoutFullDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnSpeech;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final FrameLayout layoutSpeech;

  @NonNull
  public final SpinKitView speechLoading;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutFullDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnSpeech, @NonNull CardView cardLayout,
      @NonNull FrameLayout layoutSpeech, @NonNull SpinKitView speechLoading,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSpeech = btnSpeech;
    this.cardLayout = cardLayout;
    this.layoutSpeech = layoutSpeech;
    this.speechLoading = speechLoading;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it. attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent, and attaching is then
    // done by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_full_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so breaking out of this labeled block leaves the
    // missing view's ID in it. Lookups run in a fixed order: if both btn_copy and title are
    // absent, btn_copy is the one reported. ViewBindings.findChildViewById searches the root's
    // descendants, not the root itself.
    missingId: {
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

      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.layout_speech;
      FrameLayout layoutSpeech = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeech == null) {
        break missingId;
      }

      id = R.id.speech_loading;
      SpinKitView speechLoading = ViewBindings.findChildViewById(rootView, id);
      if (speechLoading == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException.
      return new LayoutFullDialogBinding((FrameLayout) rootView, btnCopy, btnSpeech, cardLayout,
          layoutSpeech, speechLoading, text, title);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
