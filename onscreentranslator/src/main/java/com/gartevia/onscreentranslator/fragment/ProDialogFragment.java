/*
 * Shows a purchase dialog with up to three plans, lifetime, yearly and monthly, whose prices come
 * from a ProPresenter. The presenter is created and subscribed in onViewCreated and replies
 * through updateSku. That method shows or hides each plan card, fills in full and special-offer
 * prices and picks a default selection. The chosen plan is held in purchaseType, which card taps
 * change, and the action button reads it to decide which SKU to buy. The dialog also listens on
 * RxBus for RemoteConfigFinishEvent and subscribes the presenter again, so the offers reload once
 * remote config is ready.
 */
package com.gartevia.onscreentranslator.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ProContract;
import com.gartevia.onscreentranslator.databinding.DialogFragmentProBinding;
import com.gartevia.onscreentranslator.event.RemoteConfigFinishEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.ProPresenter;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;

import java.util.Currency;

/**
 * The fragment popup to prompt purchase.
 */
public class ProDialogFragment extends DialogFragment implements ProContract.View {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them can
     * run before the view is inflated.
     */
    private DialogFragmentProBinding binding;
    /**
     * Null until onViewCreated, which is why the RxBus handler checks it before use.
     */
    private ProContract.Presenter presenter;
    /**
     * Plan the action button will buy. setDefault sets it first, then card taps change it; the
     * button listener is attached in that same setDefault call, so the switch always sees a value.
     */
    private PurchaseType purchaseType;

    /**
     * Identifies the three plan cards; each value is used both to highlight a card and to choose
     * the SKU when buying.
     */
    enum PurchaseType {
        /**
         * Life time.
         */
        LIFETIME,
        /**
         * Yearly.
         */
        YEARLY,
        /**
         * Monthly.
         */
        MONTHLY
    }

    public static ProDialogFragment newInstance() {
        return new ProDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentProBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Full-price labels are struck through because they show the undiscounted price beside an
        // offer price.
        binding.priceFullLifetime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullYear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullMonthly.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The title resource is parsed as HTML, so any markup in it renders as styled text.
        binding.title.setText(Html.fromHtml(getResources().getString(R.string.pro_title)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, a wider span than the view's life,
        // so events can arrive while the presenter is still null.
        RxBus.get().register(this);
    }

    @Override
    public void onResume() {
        // Resizes the window on every resume: match-parent width and a height of 420 passed
        // through DensityUtil.dip2px, applied before super.onResume.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(getContext(), 420);
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Reloads the offers once the remote config has finished.
     *
     * @param event Event
     */
    @Subscribe
    public void onPurchaseEvent(RemoteConfigFinishEvent event) {
        // If the event comes before onViewCreated, nothing happens here because onViewCreated will
        // subscribe anyway; afterwards it triggers a fresh load and a new updateSku.
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes at once without waiting for remote config; a later RemoteConfigFinishEvent
        // subscribes again and updateSku redraws the cards.
        presenter = new ProPresenter(this);
        presenter.subscribe();
    }

    /**
     * Clears all three cards and then selects the first shown plan in the order lifetime, yearly,
     * monthly. Monthly is the fallback even when showMonthly is false. For example, showLifeTime
     * false and showYearly true selects YEARLY. Click listeners are bound again on each call, so
     * the action button always works with the latest bubblePurchase.
     */
    private void setDefault(BubblePurchase bubblePurchase) {
        boolean showLifeTime = bubblePurchase.showLifeTime;
        boolean showYearly = bubblePurchase.showYearly;
        boolean showMonthly = bubblePurchase.showMonthly;

        binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_u);
        if (showLifeTime) {
            binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.LIFETIME;
        } else if (showYearly) {
            binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.YEARLY;
        } else {
            binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.MONTHLY;
        }

        binding.layoutLifetime.setOnClickListener(v -> updateSelectState(PurchaseType.LIFETIME));
        binding.layoutYearly.setOnClickListener(v -> updateSelectState(PurchaseType.YEARLY));
        binding.layoutMonthly.setOnClickListener(v -> updateSelectState(PurchaseType.MONTHLY));

        binding.btnAction.setOnClickListener(v -> {
            FireBaseStatics.onEvent("purchaseProViaDialog");
            // Lifetime and yearly buy the special SKU only while its offer is enabled and
            // GlobalSettings.shouldShowSpecialOffer agrees for the configured hours, and the full
            // SKU otherwise; monthly has a single SKU. The test runs again on each click, so its
            // result can differ from the one used when the prices were drawn.
            switch (purchaseType) {
                case LIFETIME:
                    if (bubblePurchase.specialEnabledLifeTime
                            && GlobalSettings.shouldShowSpecialOffer(getContext(),
                            bubblePurchase.specialHoursLifeTime)) {
                        presenter.purchase(bubblePurchase.skuLifeTimeSpecial.skuDetails);
                    } else {
                        presenter.purchase(bubblePurchase.skuLifeTimeFull.skuDetails);
                    }
                    break;
                case YEARLY:
                    if (bubblePurchase.specialEnableYearly
                            && GlobalSettings.shouldShowSpecialOffer(getContext(),
                            bubblePurchase.specialHoursYearly)) {
                        presenter.purchase(bubblePurchase.skuYearlySpecial.skuDetails);
                    } else {
                        presenter.purchase(bubblePurchase.skuYearlyFull.skuDetails);
                    }
                    break;
                case MONTHLY:
                    presenter.purchase(bubblePurchase.skuMonthly.skuDetails);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Stores the tapped plan for the action button and moves the highlight: every card is reset to
     * the unselected background, then only the chosen one is marked.
     */
    private void updateSelectState(final PurchaseType purchaseType) {
        this.purchaseType = purchaseType;
        binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_u);
        if (purchaseType == PurchaseType.LIFETIME) {
            binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_s);
        } else if (purchaseType == PurchaseType.YEARLY) {
            binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_s);
        } else {
            binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_s);
        }
    }

    @Override
    public void updateSku(final BubblePurchase bubblePurchase) {
        // No context means the fragment is detached, and the resource and GlobalSettings calls
        // below need one, so the update is dropped.
        if (getContext() == null) {
            return;
        }

        binding.proLoading.setVisibility(View.GONE);
        // Runs before the visibility changes below, so a default is picked and the listeners are
        // bound even for cards that end up hidden.
        setDefault(bubblePurchase);

        BubbleSku skuLifeTimeFull = bubblePurchase.skuLifeTimeFull;
        BubbleSku skuLifeTimeSpecial = bubblePurchase.skuLifeTimeSpecial;

        if (bubblePurchase.showLifeTime) {
            binding.layoutLifetime.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLifetime.setVisibility(View.GONE);
        }

        // When the lifetime offer applies, the card shows the discount hint, starts the countdown
        // from the remaining time GlobalSettings reports, and pairs the special price with the
        // struck full price. Otherwise the full price fills the offer-price slot and the offer
        // block is hidden.
        if (bubblePurchase.specialEnabledLifeTime
                && GlobalSettings.shouldShowSpecialOffer(getContext(),
                bubblePurchase.specialHoursLifeTime)) {
            binding.layoutSpecialOfferLifetime.setVisibility(View.VISIBLE);
            String hint = getContext().getResources().getString(R.string.special_offer_discount,
                    bubblePurchase.discountLifeTime);
            binding.specialOfferHintLifetime.setText(hint);

            binding.countDownLifetime.start(GlobalSettings.getSpecialRemainTime(getContext(),
                    bubblePurchase.specialHoursLifeTime));

            binding.lifetimeSpecialOffer.setText(skuLifeTimeSpecial.skuDetails.getPrice());
            binding.priceFullLifetime.setText(skuLifeTimeFull.skuDetails.getPrice());
        } else {
            binding.lifetimeSpecialOffer.setText(skuLifeTimeFull.skuDetails.getPrice());
            binding.layoutSpecialOfferLifetime.setVisibility(View.GONE);
        }



        BubbleSku skuYearlyFull = bubblePurchase.skuYearlyFull;
        BubbleSku skuYearlySpecial = bubblePurchase.skuYearlySpecial;
        if (bubblePurchase.showYearly) {
            binding.layoutYearly.setVisibility(View.VISIBLE);
        } else {
            binding.layoutYearly.setVisibility(View.GONE);
        }
        // Same pattern as lifetime, using the yearly enable flag, hours and discount.
        if (bubblePurchase.specialEnableYearly
                && GlobalSettings.shouldShowSpecialOffer(getContext(),
                bubblePurchase.specialHoursYearly)) {

            binding.layoutSpecialOfferYearly.setVisibility(View.VISIBLE);
            String hint = getContext().getResources().getString(R.string.special_offer_discount,
                    bubblePurchase.discountYearly);
            binding.specialOfferHintYearly.setText(hint);

            binding.countDownYearly.start(GlobalSettings.getSpecialRemainTime(
                    getContext(), bubblePurchase.specialHoursYearly));

            binding.priceFullYear.setText(skuYearlyFull.skuDetails.getPrice());
            binding.priceSpecialOfferYearly.setText(skuYearlySpecial.skuDetails.getPrice());
        } else {
            binding.priceSpecialOfferYearly.setText(skuYearlyFull.skuDetails.getPrice());
            binding.layoutSpecialOfferYearly.setVisibility(View.GONE);
        }


        BubbleSku skuMonthly = bubblePurchase.skuMonthly;
        if (bubblePurchase.showMonthly) {
            binding.layoutMonthly.setVisibility(View.VISIBLE);
            // Monthly has three cases. With freeTrail set, the free-price text gets the currency
            // symbol looked up from the ISO code, and Currency.getInstance throws on an unknown
            // code. With exp set, the introductory price sits beside the full price. Otherwise
            // only the regular price shows and the full-price label is hidden.
            if (skuMonthly.freeTrail) {
                Currency currency = Currency.getInstance(skuMonthly.skuDetails.getPriceCurrencyCode());
                binding.priceSpecialOfferMonthly.setText(getString(R.string.pro_free_price, currency.getSymbol()));
                binding.priceFullMonthly.setText(skuMonthly.skuDetails.getPrice());
            } else if (skuMonthly.exp) {
                binding.priceSpecialOfferMonthly.setText(skuMonthly.skuDetails.getIntroductoryPrice());
                binding.priceFullMonthly.setText(skuMonthly.skuDetails.getPrice());
            } else {
                binding.priceSpecialOfferMonthly.setText(skuMonthly.skuDetails.getPrice());
                binding.priceFullMonthly.setVisibility(View.GONE);

            }
        } else {
            binding.layoutMonthly.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(final String message) {
        // Posted to the root view so the toast is made on the main thread, whichever thread the
        // presenter reports from.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ProDialogFragment.this.requireContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
