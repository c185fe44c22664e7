/*
 * Exposes the dialog_fragment_pro layout as typed, public view references, and gives static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * passes R.layout.dialog_fragment_pro to the data binding library, which builds a
 * DialogFragmentProBindingImpl and returns it as this abstract type. The Impl fills every view
 * field exactly once, through the protected constructor, so callers read views such as btnAction
 * or countDownYearly directly instead of looking them up. The overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component.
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
 * Abstract so that only the Impl, which knows the slot each view occupies in the mapped array, can
 * supply the views; callers hold this type.
 */
public abstract class DialogFragmentProBinding extends ViewDataBinding {
  /**
   * A CardView rather than a Button, so click handling goes on the card itself; the Impl takes it
   * from slot 5.
   */
  @NonNull
  public final CardView btnAction;

  /**
   * The lifetime and yearly countdowns are CountdownView widgets from cn.iwgang, filled from slots
   * 10 and 17.
   */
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

  /**
   * A SpinKitView, filled from slot 6.
   */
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
   * Parameters run in alphabetical order of field name, not in layout order, so the Impl's
   * argument list must keep exactly this order. _localFieldCount is the number of observable
   * fields the binding watches, and the Impl passes 0. The parameter types are fixed here, so a
   * view whose class changes in the layout must change here as well.
   */
  protected DialogFragmentProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnAction, CountdownView countDownLifetime, CountdownView countDownYearly,
      TextView hint1, TextView hint2, ImageView image, ConstraintLayout layoutLifetime,
      ConstraintLayout layoutMonthly, LinearLayout layoutSpecialOfferLifetime,
      LinearLayout layoutSpecialOfferYearly, ConstraintLayout layoutYearly,
      TextView lifetimeSpecialOffer, TextView lifetimeTitle, TextView monthTitle,
      TextView priceFullLifetime, TextView priceFullMonthly, TextView priceFullYear,
      TextView priceSpecialOfferMonthly, TextView priceSpecialOfferYearly, SpinKitView proLoading,
      TextView specialOfferHintLifetime, TextView specialOfferHintYearly, TextView title,
      TextView yearTitle) {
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
   * Inflates with no parent and attachToRoot false, so the root comes back detached, and its
   * layout_ attributes have no parent params to build from until a caller adds it to one.
   */
  @NonNull
  public static DialogFragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_fragment_pro through inflateInternal and binds it with the given
   * component, which may be null.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentProBinding>inflateInternal(inflater, R.layout.dialog_fragment_pro, null, false, component);
  }

  /**
   * With a non-null root, the inflated root gets layout params built for that parent; with
   * attachToRoot also true, it is added to root as well.
   */
  @NonNull
  public static DialogFragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentProBinding>inflateInternal(inflater, R.layout.dialog_fragment_pro, root, attachToRoot, component);
  }

  /**
   * The view passed in must be the root of a dialog_fragment_pro hierarchy, since the overload
   * below binds it against that layout id.
   */
  public static DialogFragmentProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id, then narrows the library's
   * ViewDataBinding result to this type with a cast.
   */
  @Deprecated
  public static DialogFragmentProBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentProBinding)bind(component, view, R.layout.dialog_fragment_pro);
  }
}
