/*
 * Gives typed access to seventeen views of activity_home: toolbar, title, language cards with
 * icons and labels, a tab strip and pager, and an info list with its hint, spinner and more
 * button. It also holds three bindable variables: a HomeContract.Presenter and the source and
 * target LanguageModel. The setters are abstract so the concrete binding can mark the matching
 * dirty bits and schedule a rebind. The getters return the last stored value, which may be null.
 * Static factories inflate or bind the layout through the data binding library, and the overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.contract.HomeContract;
import com.gartevia.onscreentranslator.vo.LanguageModel;
import com.gartevia.onscreentranslator.widget.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView infoHint;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final SpinKitView infoLoading;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView proSign;

  @NonNull
  public final CardView startCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleCenterLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CircleImageView transfer;

  @NonNull
  public final CircleImageView translateFrom;

  @NonNull
  public final TextView translateFromLabel;

  @NonNull
  public final CardView translateLayout;

  @NonNull
  public final CircleImageView translateTo;

  @NonNull
  public final TextView translateToLabel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read when startCard is clicked, not when views are refreshed. While it is null, a click on the
   * card has no effect.
   */
  @Bindable
  protected HomeContract.Presenter mPresenter;

  /**
   * Supplies code, language name, icon resource and show-text flag to translateTo and
   * translateToLabel on each rebind where its bit or the full-refresh bit is set.
   */
  @Bindable
  protected LanguageModel mToModel;

  /**
   * Feeds translateFrom and translateFromLabel in the same way that mToModel feeds the target
   * views.
   */
  @Bindable
  protected LanguageModel mFromModel;

  /**
   * Meant for a subclass that has already found all seventeen views. The local field count sizes
   * ViewDataBinding's tracking of observed fields.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMore, TextView infoHint, RecyclerView infoList, SpinKitView infoLoading,
      MagicIndicator magicIndicator, TextView proSign, CardView startCard, TextView title,
      View titleCenterLine, Toolbar toolbar, CircleImageView transfer,
      CircleImageView translateFrom, TextView translateFromLabel, CardView translateLayout,
      CircleImageView translateTo, TextView translateToLabel, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.infoHint = infoHint;
    this.infoList = infoList;
    this.infoLoading = infoLoading;
    this.magicIndicator = magicIndicator;
    this.proSign = proSign;
    this.startCard = startCard;
    this.title = title;
    this.titleCenterLine = titleCenterLine;
    this.toolbar = toolbar;
    this.transfer = transfer;
    this.translateFrom = translateFrom;
    this.translateFromLabel = translateFromLabel;
    this.translateLayout = translateLayout;
    this.translateTo = translateTo;
    this.translateToLabel = translateToLabel;
    this.viewPager = viewPager;
  }

  /**
   * An implementation stores the value and marks it dirty. The concrete binding also reaches this
   * through setVariable with id 6.
   */
  public abstract void setPresenter(@Nullable HomeContract.Presenter presenter);

  /**
   * Returns whatever was last stored, without copying, so it is null before any presenter is set.
   */
  @Nullable
  public HomeContract.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Passing null makes the next rebind show a null code and language, resource id 0 and showText
   * false on the target views.
   */
  public abstract void setToModel(@Nullable LanguageModel toModel);

  @Nullable
  public LanguageModel getToModel() {
    return mToModel;
  }

  /**
   * Null is handled as it is for setToModel, but it applies to the source views.
   */
  public abstract void setFromModel(@Nullable LanguageModel fromModel);

  @Nullable
  public LanguageModel getFromModel() {
    return mFromModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, root only provides layout
    // parameters. A null root yields a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach, so the caller adds binding.getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_home tree, since the lookup uses
    // R.layout.activity_home and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
