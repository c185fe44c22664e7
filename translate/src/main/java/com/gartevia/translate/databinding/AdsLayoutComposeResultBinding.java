/*
 * Turns the ads_layout_compose_result view tree into an object holding its root and the
 * ResultAdsView inside it. Both inflate overloads build the tree and end in bind, which finds the
 * child by id, so no binding exists with that view absent.
 */
package com.gartevia.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.translate.R;
import com.gartevia.translate.widget.ads.ResultAdsView;

/**
 * Binds R.layout.ads_layout_compose_result, whose root must be a FrameLayout.
 */
public final class AdsLayoutComposeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResultAdsView resultAdsView;

  private AdsLayoutComposeResultBinding(@NonNull FrameLayout rootView, @NonNull ResultAdsView resultAdsView) {
    this.rootView = rootView;
    this.resultAdsView = resultAdsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsLayoutComposeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_layout_compose_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsLayoutComposeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.result_ads_view;
      ResultAdsView resultAdsView = ViewBindings.findChildViewById(rootView, id);
      if (resultAdsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new AdsLayoutComposeResultBinding((FrameLayout) rootView, resultAdsView);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
