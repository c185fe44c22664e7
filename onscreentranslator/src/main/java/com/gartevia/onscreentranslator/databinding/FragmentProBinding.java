/*
 * Holds typed, non-null references to the views of the fragment_pro layout so callers can reach
 * them without looking each one up by id. An instance comes from an inflate overload, which builds
 * a new tree from R.layout.fragment_pro, or from bind, which wraps a tree that already exists.
 * Both paths end in the data binding library, which creates the concrete subclass and passes every
 * view into the protected constructor. The fields are set once there and never change, so a
 * binding stays tied to the one tree it was made for.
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
 * Abstract so that only a subclass that has already located the views can create it; callers use
 * the view fields and the static factories.
 */
public abstract class FragmentProBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnAction;

  @NonNull
  public final CountdownView countDownLifetime;

  @NonNull
  public final CountdownView countDownYearly;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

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

  @NonNull
  public final SpinKitView proLoading;

  @NonNull
  public final TextView specialOfferHintLifetime;

  @NonNull
  public final TextView specialOfferHintYearly;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yearTitle;

  /**
   * Views arrive in the alphabetical order of the field names, not in layout order, so a subclass
   * must pass them in exactly this sequence; swapping two TextView arguments still compiles but
   * wires the wrong views.
   */
  protected FragmentProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnAction, CountdownView countDownLifetime, CountdownView countDownYearly,
      TextView hint1, TextView hint2, ImageView image, ConstraintLayout layoutLifetime,
      ConstraintLayout layoutMonthly, LinearLayout layoutSpecialOfferLifetime,
      LinearLayout layoutSpecialOfferYearly, ConstraintLayout layoutYearly,
      TextView lifetimeSpecialOffer, TextView lifetimeTitle, TextView monthTitle,
      TextView priceFullLifetime, TextView priceFullMonthly, TextView priceFullYear,
      TextView priceSpecialOfferMonthly, TextView priceSpecialOfferYearly, SpinKitView proLoading,
      TextView specialOfferHintLifetime, TextView specialOfferHintYearly, TextView title,
      TextView yearTitle) {
    // The base class must receive the component, root and observed-field count before any view
    // field is assigned; the subclass shown passes a count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.countDownLifetime = countDownLifetime;
    this.countDownYearly = countDownYearly;
    this.hint1 = hint1;
    this.hint2 = hint2;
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
    this.yearTitle = yearTitle;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.fragment_pro and returns the binding it creates for that
    // layout id; the component may be null.
    return ViewDataBinding.<FragmentProBinding>inflateInternal(inflater, R.layout.fragment_pro, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML take effect only once
   * the view is added to a container.
   */
  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false is what the one-argument overload above relies on.
    return ViewDataBinding.<FragmentProBinding>inflateInternal(inflater, R.layout.fragment_pro, null, false, component);
  }

  /**
   * Wraps a tree that was inflated elsewhere; the view passed in must be the root of a
   * fragment_pro tree.
   */
  @NonNull
  public static FragmentProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the layout id
    // tells the library which subclass to build.
    return (FragmentProBinding)bind(component, view, R.layout.fragment_pro);
  }
}
