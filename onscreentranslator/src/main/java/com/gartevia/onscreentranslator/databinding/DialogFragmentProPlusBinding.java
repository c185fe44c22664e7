/*
 * Gives typed access to the views of dialog_fragment_pro_plus, along with inflate and bind
 * factories that route through the data binding library with that layout id. The library
 * constructs a DialogFragmentProPlusBindingImpl, which pulls each view out of a mapped slot array
 * and passes it into the protected constructor, and that constructor assigns the final fields
 * once. Beyond the pricing views, countdowns and loader also found in the pro dialog, this layout
 * adds btnTrail, trailHint, hint3 and hint4. The short overloads supply DataBindingUtil's default
 * component and defer to the deprecated ones.
 */
package com.gartevia.onscreentranslator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.iwgang.countdownview.CountdownView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.onscreentranslator.R;

/**
 * Callers work with this abstract type; only the Impl knows which slot of the mapped array holds
 * each view.
 */
public abstract class DialogFragmentProPlusBinding extends ViewDataBinding {
  /**
   * btnAction and btnTrail are both CardView containers, filled from slots 9 and 7; listeners are
   * attached to the cards.
   */
  @NonNull
  public final CardView btnAction;

  @NonNull
  public final CardView btnTrail;

  /**
   * Both countdowns are cn.iwgang CountdownView widgets, from slots 14 (lifetime) and 21 (yearly).
   */
  @NonNull
  public final CountdownView countDownLifetime;

  @NonNull
  public final CountdownView countDownYearly;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  /**
   * hint3 and hint4 sit in slots 5 and 6, right after hint1 and hint2 in the slot table.
   */
  @NonNull
  public final TextView hint3;

  @NonNull
  public final TextView hint4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutLifetime;

  @NonNull
  public final ConstraintLayout layoutMonthly;

  @NonNull
  public final LinearLayout layoutSpecialOfferLifetime;

  @NonNull
  public final LinearLayout layoutSpecialOfferYearly;

  @NonNull
  public final ConstraintLayout layoutYearly;

  @NonNull
  public final TextView lifetimeSpecialOffer;

  @NonNull
  public final TextView lifetimeTitle;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView priceFullLifetime;

  @NonNull
  public final TextView priceFullMonthly;

  @NonNull
  public final TextView priceFullYear;

  @NonNull
  public final TextView priceSpecialOfferMonthly;

  @NonNull
  public final TextView priceSpecialOfferYearly;

  /**
   * A SpinKitView, filled from slot 10.
   */
  @NonNull
  public final SpinKitView proLoading;

  @NonNull
  public final TextView specialOfferHintLifetime;

  @NonNull
  public final TextView specialOfferHintYearly;

  @NonNull
  public final TextView title;

  /**
   * The TextView from slot 8, listed right after btnTrail in the slot table.
   */
  @NonNull
  public final TextView trailHint;

  @NonNull
  public final TextView yearTitle;

  /**
   * Parameters are ordered alphabetically by field name, so btnTrail comes second and trailHint
   * second to last. The Impl's casts must follow this exact order. _localFieldCount counts the
   * observable fields watched, and the Impl passes 0.
   */
  protected DialogFragmentProPlusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnAction, CardView btnTrail, CountdownView countDownLifetime,
      CountdownView countDownYearly, TextView hint1, TextView hint2, TextView hint3, TextView hint4,
      ImageView image, ConstraintLayout layoutLifetime, ConstraintLayout layoutMonthly,
      LinearLayout layoutSpecialOfferLifetime, LinearLayout layoutSpecialOfferYearly,
      ConstraintLayout layoutYearly, TextView lifetimeSpecialOffer, TextView lifetimeTitle,
      TextView monthTitle, TextView priceFullLifetime, TextView priceFullMonthly,
      TextView priceFullYear, TextView priceSpecialOfferMonthly, TextView priceSpecialOfferYearly,
      SpinKitView proLoading, TextView specialOfferHintLifetime, TextView specialOfferHintYearly,
      TextView title, TextView trailHint, TextView yearTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnTrail = btnTrail;
    this.countDownLifetime = countDownLifetime;
    this.countDownYearly = countDownYearly;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.image = image;
    this.layoutLifetime = layoutLifetime;
    this.layoutMonthly = layoutMonthly;
    this.layoutSpecialOfferLifetime = layoutSpecialOfferLifetime;
    this.layoutSpecialOfferYearly = layoutSpecialOfferYearly;
    this.layoutYearly = layoutYearly;
    this.lifetimeSpecialOffer = lifetimeSpecialOffer;
    this.lifetimeTitle = lifetimeTitle;
    this.monthTitle = monthTitle;
    this.priceFullLifetime = priceFullLifetime;
    this.priceFullMonthly = priceFullMonthly;
    this.priceFullYear = priceFullYear;
    this.priceSpecialOfferMonthly = priceSpecialOfferMonthly;
    this.priceSpecialOfferYearly = priceSpecialOfferYearly;
    this.proLoading = proLoading;
    this.specialOfferHintLifetime = specialOfferHintLifetime;
    this.specialOfferHintYearly = specialOfferHintYearly;
    this.title = title;
    this.trailHint = trailHint;
    this.yearTitle = yearTitle;
  }

  /**
   * No parent and attachToRoot false, so the root is returned unattached and without
   * parent-derived layout params.
   */
  @NonNull
  public static DialogFragmentProPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_fragment_pro_plus through inflateInternal, using the given component,
   * which may be null.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentProPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentProPlusBinding>inflateInternal(inflater, R.layout.dialog_fragment_pro_plus, null, false, component);
  }

  /**
   * Passing a parent lets the root receive that parent's layout params; with attachToRoot true, it
   * is also added to the parent.
   */
  @NonNull
  public static DialogFragmentProPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflateInternal path as the two-argument deprecated form, but it forwards root and
   * attachToRoot.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentProPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentProPlusBinding>inflateInternal(inflater, R.layout.dialog_fragment_pro_plus, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated dialog_fragment_pro_plus hierarchy.
   */
  public static DialogFragmentProPlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentProPlusBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentProPlusBinding)bind(component, view, R.layout.dialog_fragment_pro_plus);
  }
}
