/*
 * Declares the typed cover image, time and title views and the bindable RssArticle for the
 * list_item_rss row, with setArticle left abstract for a subclass that stores the article and
 * schedules a rebind. Each static inflate and bind overload passes R.layout.list_item_rss to
 * ViewDataBinding.inflateInternal or bind, falling back to DataBindingUtil's default component
 * when none is given, so callers get this type for new or existing views.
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

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.vo.RssArticle;

public abstract class ListItemRssBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Changed only by setArticle; getArticle returns the last article set or null.
   */
  @Bindable
  protected RssArticle mArticle;

  /**
   * All three views come in already located; the local field count goes to ViewDataBinding for
   * observable-field tracking.
   */
  protected ListItemRssBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.time = time;
    this.title = title;
  }

  public abstract void setArticle(@Nullable RssArticle article);

  @Nullable
  public RssArticle getArticle() {
    return mArticle;
  }

  @NonNull
  public static ListItemRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemRssBinding>inflateInternal(inflater, R.layout.list_item_rss, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the row gets no parent layout params.
    return ViewDataBinding.<ListItemRssBinding>inflateInternal(inflater, R.layout.list_item_rss, null, false, bindingComponent);
  }

  public static ListItemRssBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRssBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is valid only for a view inflated from list_item_rss.
    return (ListItemRssBinding)bind(bindingComponent, view, R.layout.list_item_rss);
  }
}
