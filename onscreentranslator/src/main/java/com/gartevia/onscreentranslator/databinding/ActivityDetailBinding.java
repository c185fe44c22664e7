/*
 * Declares the binding type for the article-detail layout. It exposes ten views as public fields,
 * plus two bindable variables: an RssArticle and a DetailContract.Presenter. Setting the variables
 * is left to the subclass, so dirty tracking lives there. The static inflate and bind methods all
 * lead to ViewDataBinding using R.layout.activity_detail.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.contract.DetailContract;
import com.gartevia.onscreentranslator.vo.RssArticle;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final CardView adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentAppend;

  @NonNull
  public final ImageView cover;

  /**
   * Uses a SpinKitView from a third-party library, not a platform widget.
   */
  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView visitSite;

  /**
   * Read back by getFeed, and by the subclass when binding the cover, tag and title. It is null
   * until setFeed runs.
   */
  @Bindable
  protected RssArticle mFeed;

  /**
   * The subclass reads this at click time, so a presenter set later still receives clicks.
   */
  @Bindable
  protected DetailContract.Presenter mPresenter;

  /**
   * Views arrive in a fixed order that the subclass constructor must match. Swapping two arguments
   * of the same type, such as the TextViews, would compile but wire the wrong view.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adContainer, ImageView btnBack, TextView content, TextView contentAppend,
      ImageView cover, SpinKitView loading, TextView tag, TextView title, TextView titleView,
      TextView visitSite) {
    // The local field count is passed straight to ViewDataBinding, which uses it for
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.content = content;
    this.contentAppend = contentAppend;
    this.cover = cover;
    this.loading = loading;
    this.tag = tag;
    this.title = title;
    this.titleView = titleView;
    this.visitSite = visitSite;
  }

  /**
   * Abstract so the subclass can mark the feed flag dirty and request a rebind along with storing
   * the value.
   */
  public abstract void setFeed(@Nullable RssArticle feed);

  @Nullable
  public RssArticle getFeed() {
    // Returns the last value given to setFeed, or null before that.
    return mFeed;
  }

  /**
   * Abstract for the same reason as setFeed; the subclass marks its presenter flag dirty.
   */
  public abstract void setPresenter(@Nullable DetailContract.Presenter presenter);

  @Nullable
  public DetailContract.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the library's default binding component.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_detail into the given parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument form but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, component);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding Library to avoid compilation errors.
   */
  @Deprecated
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Checks the view against R.layout.activity_detail, then casts the result to this type.
    return (ActivityDetailBinding)bind(component, view, R.layout.activity_detail);
  }
}
