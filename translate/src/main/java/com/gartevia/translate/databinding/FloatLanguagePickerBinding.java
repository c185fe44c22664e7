/*
 * Binds the float_language_picker layout: ten required views under a ConstraintLayout root. Among
 * them are two NumberPickerView wheels with their LinearLayout containers, cancel, confirm and
 * transfer controls, and a title. inflate builds the tree from that layout and delegates to bind.
 * bind locates each view by id in field order, and either returns one instance holding them all or
 * throws a NullPointerException naming the first id not found. Callers wire behaviour onto the
 * public fields; the class itself only keeps references.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.gartevia.translate.R;

public final class FloatLanguagePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout only after all lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView btnTransfer;

  /**
   * Shares the ConstraintLayout type with the root but is a separate view, found by id
   * card_content beneath the root.
   */
  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final NumberPickerView sourcePicker;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final NumberPickerView targetPicker;

  @NonNull
  public final TextView title;

  private FloatLanguagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView btnTransfer, @NonNull ConstraintLayout cardContent,
      @NonNull LinearLayout sourceLayout, @NonNull NumberPickerView sourcePicker,
      @NonNull LinearLayout targetLayout, @NonNull NumberPickerView targetPicker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnTransfer = btnTransfer;
    this.cardContent = cardContent;
    this.sourceLayout = sourceLayout;
    this.sourcePicker = sourcePicker;
    this.targetLayout = targetLayout;
    this.targetPicker = targetPicker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false so attaching happens in one place below. The
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.float_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLanguagePickerBinding bind(@NonNull View rootView) {
    int id;
    // Ten sequential lookups. Any null skips the rest and falls to the error code, with id holding
    // the missing view's id.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      AppCompatImageView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      // The pickers come from the numberpickerview library. This class only finds them and never
      // sets their values.
      id = R.id.source_picker;
      NumberPickerView sourcePicker = ViewBindings.findChildViewById(rootView, id);
      if (sourcePicker == null) {
        break missingId;
      }

      id = R.id.target_layout;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.target_picker;
      NumberPickerView targetPicker = ViewBindings.findChildViewById(rootView, id);
      if (targetPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All references are non-null here, matching the @NonNull contract of the fields.
      return new FloatLanguagePickerBinding((ConstraintLayout) rootView, background, btnCancel,
          btnConfirm, btnTransfer, cardContent, sourceLayout, sourcePicker, targetLayout,
          targetPicker, title);
    }
    // If, say, btn_transfer is the first view absent, the message names btn_transfer even when
    // later views such as source_picker are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
