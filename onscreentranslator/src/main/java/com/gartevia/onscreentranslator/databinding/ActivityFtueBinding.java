/*
 * Gives typed access to six views of the activity_ftue layout: a close ImageView, a CardView named
 * btnFloating and four TextViews named p2 to p5. It also offers static factories that inflate that
 * layout or bind an existing tree of it. Each factory ends in the data binding library, which
 * creates the concrete subclass and fills the final fields through the protected constructor.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

public abstract class ActivityFtueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView btnFloating;

  @NonNull
  public final TextView p2;

  @NonNull
  public final TextView p3;

  @NonNull
  public final TextView p4;

  @NonNull
  public final TextView p5;

  /**
   * Meant for a subclass that has already located the six views. The local field count is passed
   * up so ViewDataBinding can size its observed field tracking.
   */
  protected ActivityFtueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, CardView btnFloating, TextView p2, TextView p3, TextView p4,
      TextView p5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFloating = btnFloating;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.p5 = p5;
  }

  @NonNull
  public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the attach choice. true adds the tree to root; false uses root only for layout
    // parameters; a null root returns a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ftue, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFtueBinding>inflateInternal(inflater, R.layout.activity_ftue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add binding.getRoot() to a parent
    // or window itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ftue, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFtueBinding>inflateInternal(inflater, R.layout.activity_ftue, null, false, component);
  }

  public static ActivityFtueBinding bind(@NonNull View view) {
    // Only the root of an inflated activity_ftue tree fits here, since the lookup is keyed on
    // R.layout.activity_ftue and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFtueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFtueBinding)bind(component, view, R.layout.activity_ftue);
  }
}
