/*
 * Holds typed references to the views of the float_fullscreen_result layout, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It resolves eight required
 * descendants by id and wraps them, with the root, in one immutable instance. A missing view stops
 * construction with a NullPointerException naming its id, so every public field of a returned
 * instance is non-null.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;
import com.gartevia.translate.widget.SourceFullDialogView;
import com.gartevia.translate.widget.SwipeBackLayout;
import com.gartevia.translate.widget.TargetFullDialogView;

public final class FloatFullscreenResultBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the root to this type, so the layout's top
   * view must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final SourceFullDialogView cardOrigin;

  @NonNull
  public final TargetFullDialogView cardResult;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private FloatFullscreenResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View background, @NonNull LinearLayout bottomSheetLayout,
      @NonNull SourceFullDialogView cardOrigin, @NonNull TargetFullDialogView cardResult,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout resultLayout,
      @NonNull View screenBackground, @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView = rootView;
    this.background = background;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cardOrigin = cardOrigin;
    this.cardResult = cardResult;
    this.contentLayout = contentLayout;
    this.resultLayout = resultLayout;
    this.screenBackground = screenBackground;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatFullscreenResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatFullscreenResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params without
    // attaching it. Attaching happens below instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.float_fullscreen_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatFullscreenResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first failed lookup jump straight to the error code while id
    // still holds the id that was looked for. Lookups run in field order, so if several views are
    // missing only the first is reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.card_origin;
      SourceFullDialogView cardOrigin = ViewBindings.findChildViewById(rootView, id);
      if (cardOrigin == null) {
        break missingId;
      }

      id = R.id.card_result;
      TargetFullDialogView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.swipe_back_layout;
      SwipeBackLayout swipeBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FloatFullscreenResultBinding((CoordinatorLayout) rootView, background,
          bottomSheetLayout, cardOrigin, cardResult, contentLayout, resultLayout, screenBackground,
          swipeBackLayout);
    }
    // For example, if card_origin is absent, id was set to R.id.card_origin before the break. The
    // message then ends with the resource name id/card_origin in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
