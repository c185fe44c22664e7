/*
 * Turns the float_auto_bubble view tree into an object exposing two arrow images, a translate
 * image and a CardView. Inflation goes through bind, which finds each of the four children by id
 * and throws on the first one absent, so every field of a built binding is non-null.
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

/**
 * Binds R.layout.float_auto_bubble, whose root must be a ConstraintLayout.
 */
public final class FloatAutoBubbleBinding implements ViewBinding {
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

  private FloatAutoBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight, @NonNull AppCompatImageView btnTranslate, @NonNull CardView cardBubble) {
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
  public static FloatAutoBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAutoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself rather than the parent; addView
    // below attaches it, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.float_auto_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAutoBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run arrow_left, arrow_right, btn_translate, card_bubble; id tracks the current one
      // so the code after the block can name it.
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

      // The ConstraintLayout cast happens last, after all four children resolved.
      return new FloatAutoBubbleBinding((ConstraintLayout) rootView, arrowLeft, arrowRight, btnTranslate, cardBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
