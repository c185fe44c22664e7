/*
 * Declares the typed views and bindable LanguageModel for the list_item_language_selected row, the
 * selected-state counterpart with the same icon and text handles, and leaves setModel abstract so
 * a subclass can store the model and schedule a rebind. Every inflate and bind overload resolves
 * to ViewDataBinding.inflateInternal or bind with R.layout.list_item_language_selected; those
 * given no component use DataBindingUtil's default, so callers get this type for fresh or already
 * inflated views.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.widget.CircleImageView;

public abstract class ListItemLanguageSelectedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView selectedLanguage;

  /**
   * Set only through setModel; getModel hands back the latest value, null until one is set.
   */
  @Bindable
  protected LanguageModel mModel;

  /**
   * The subclass locates both views before calling here; the local field count lets
   * ViewDataBinding size its tracking of observable fields.
   */
  protected ListItemLanguageSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView icon, TextView selectedLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.selectedLanguage = selectedLanguage;
  }

  public abstract void setModel(@Nullable LanguageModel model);

  @Nullable
  public LanguageModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; when false root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemLanguageSelectedBinding>inflateInternal(inflater, R.layout.list_item_language_selected, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLanguageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is passed, so the row is inflated without any parent layout params.
    return ViewDataBinding.<ListItemLanguageSelectedBinding>inflateInternal(inflater, R.layout.list_item_language_selected, null, false, bindingComponent);
  }

  public static ListItemLanguageSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLanguageSelectedBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from list_item_language_selected.
    return (ListItemLanguageSelectedBinding)bind(bindingComponent, view, R.layout.list_item_language_selected);
  }
}
