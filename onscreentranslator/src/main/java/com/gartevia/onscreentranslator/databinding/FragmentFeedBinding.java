/*
 * Exposes the fragment_feed layout's RecyclerView and SpinKitView as final typed fields. All
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the fragment_feed layout id; the ones without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.onscreentranslator.R;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final SpinKitView loading;

  // binding constructor
  protected FragmentFeedBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView feedList, SpinKitView loading) {
    // The base is set up first; feedList and loading are assigned afterward and never change.
    super(bindingComponent, root, localFieldCount);
    this.feedList = feedList;
    this.loading = loading;
  }

  public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is false, the view is returned unattached and root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, root, attachToRoot, bindingComponent);
  }

  public static FragmentFeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // With no parent, the view is detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, null, false, bindingComponent);
  }

  public static FragmentFeedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding bind(View view, Object bindingComponent) {
    // The cast assumes view is the root of a fragment_feed layout.
    return (FragmentFeedBinding) bind(bindingComponent, view, R.layout.fragment_feed);
  }
}
