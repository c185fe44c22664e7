/*
 * Gives typed access to three views of activity_language_select: a back button, a RecyclerView of
 * languages and a title. It holds one bindable LanguageSelectContract.Presenter. The setter is
 * abstract so the concrete binding can record the change and schedule a rebind, while the getter
 * returns the last stored presenter, which is null until one is set. Static factories inflate or
 * bind the layout through the data binding library, and the overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.contract.LanguageSelectContract;

public abstract class ActivityLanguageSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final TextView title;

  /**
   * Read through getPresenter and written only through the abstract setter, so an implementation
   * can track changes to it.
   */
  @Bindable
  protected LanguageSelectContract.Presenter mPresenter;

  /**
   * Meant for a subclass that has already found the three views. The local field count sizes
   * ViewDataBinding's tracking of observed fields.
   */
  protected ActivityLanguageSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, RecyclerView languageList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.languageList = languageList;
    this.title = title;
  }

  /**
   * An implementation stores the presenter and marks the binding dirty. Null is accepted.
   */
  public abstract void setPresenter(@Nullable LanguageSelectContract.Presenter presenter);

  /**
   * Returns the stored reference without copying, or null if nothing was set.
   */
  @Nullable
  public LanguageSelectContract.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // true attaches the tree to root; false uses root only for layout parameters; a null root
    // gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_language_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectBinding>inflateInternal(inflater, R.layout.activity_language_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach are passed, so the caller places binding.getRoot() itself, for
    // example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_language_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectBinding>inflateInternal(inflater, R.layout.activity_language_select, null, false, component);
  }

  public static ActivityLanguageSelectBinding bind(@NonNull View view) {
    // Only the root of an inflated activity_language_select tree fits, because the lookup is keyed
    // on R.layout.activity_language_select and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLanguageSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageSelectBinding)bind(component, view, R.layout.activity_language_select);
  }
}
