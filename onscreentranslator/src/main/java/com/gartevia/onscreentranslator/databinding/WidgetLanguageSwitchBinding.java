package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.onscreentranslator.R;

/**
 * Binding for widget_language_switch, the content of LanguageSwitcher: one button per OCR source choice; no variables.
 */
public abstract class WidgetLanguageSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChina;

  @NonNull
  public final ImageView btnJapan;

  @NonNull
  public final ImageView btnUn;

  /**
   * _localFieldCount is 0 because the layout observes nothing. The three buttons come from the
   * subclass's bindings array.
   */
  protected WidgetLanguageSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChina,
      ImageView btnJapan,
      ImageView btnUn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChina = btnChina;
    this.btnJapan = btnJapan;
    this.btnUn = btnUn;
  }

  @NonNull
  public static WidgetLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_language_switch, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WidgetLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<WidgetLanguageSwitchBinding>inflateInternal(inflater, R.layout.widget_language_switch, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.widget_language_switch, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WidgetLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout_ attributes on the layout's root element are not
    // applied.
    return ViewDataBinding.<WidgetLanguageSwitchBinding>inflateInternal(inflater, R.layout.widget_language_switch, null, false, component);
  }

  public static WidgetLanguageSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WidgetLanguageSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a widget_language_switch layout, because the cast relies on that.
    return (WidgetLanguageSwitchBinding)bind(component, view, R.layout.widget_language_switch);
  }
}
