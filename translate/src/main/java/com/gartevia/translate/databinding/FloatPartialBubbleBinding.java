/*
 * Wraps the float_partial_bubble layout: a ConstraintLayout root with a CardView and three
 * AppCompatImageViews, namely two arrows and a translate button. inflate builds the tree, and bind
 * resolves the four views by id. bind returns them only if all are present, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;

public final class FloatPartialBubbleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatImageView btnTranslate;

  @NonNull
  public final CardView cardBubble;

  private FloatPartialBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull AppCompatImageView btnTranslate, @NonNull CardView cardBubble) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.btnTranslate = btnTranslate;
    this.cardBubble = cardBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatPartialBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatPartialBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional add below is the only attach. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.float_partial_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatPartialBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow_left, arrow_right, btn_translate, card_bubble. A null at any step breaks
    // out with id left at that step's id.
    missingId: {
      id = R.id.arrow_left;
      AppCompatImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      AppCompatImageView btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.card_bubble;
      CardView cardBubble = ViewBindings.findChildViewById(rootView, id);
      if (cardBubble == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after every view is known to exist.
      return new FloatPartialBubbleBinding((ConstraintLayout) rootView, arrowLeft, arrowRight,
          btnTranslate, cardBubble);
    }
    // For example, a layout lacking card_bubble fails only at the fourth check, and the message
    // names card_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
