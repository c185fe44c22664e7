/*
 * Shows the in-app purchase page inside HomeActivity, offering up to three plans, lifetime, yearly
 * and monthly, priced by a ProPresenter. The presenter is created in onViewCreated but subscribes
 * only once the activity reports remote config finished; otherwise the RxBus
 * RemoteConfigFinishEvent handler starts it. updateSku then shows or hides each plan card, fills
 * in full and special-offer prices and selects a default plan. Card taps change purchaseType, and
 * the action button reads it to choose the SKU to buy.
 */
package com.gartevia.onscreentranslator.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ProContract;
import com.gartevia.onscreentranslator.databinding.FragmentProBinding;
import com.gartevia.onscreentranslator.event.RemoteConfigFinishEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.ProPresenter;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;

import java.util.Currency;

/**
 * The fragment to prompt purchase inside app.
 */
public class ProFragment extends Fragment implements ProContract.View {
    /**
     * Set in onCreateView; all view access goes through it, so nothing here may run before
     * inflation.
     */
    private FragmentProBinding binding;
    /**
     * Null until onViewCreated; the RxBus handler checks it for that reason.
     */
    private ProContract.Presenter presenter;
    /**
     * Plan the action button buys. setDefault assigns it before it attaches the button listener,
     * so the switch never sees it unset.
     */
    private PurchaseType purchaseType;

    /**
     * Names the three plan cards; used both for highlighting and for choosing the SKU.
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

    public static ProFragment newInstance() {
        return new ProFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Full-price labels are struck through to mark them as the undiscounted price.
        binding.priceFullLifetime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullYear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullMonthly.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The title resource is rendered as HTML so its markup shows as styled text.
        binding.title.setText(Html.fromHtml(getResources().getString(R.string.pro_title)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription outlives the view, from onCreate to onDestroy, so the event can come
        // before the presenter is created.
        RxBus.get().register(this);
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
        // An event arriving before onViewCreated is ignored here; onViewCreated then sees the
        // finished flag and subscribes itself.
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ProPresenter(this);

        // Otherwise the offers load on RemoteConfigFinishEvent.
        if (((HomeActivity) getActivity()).isRemoteConfigFinish()) {
            presenter.subscribe();
        }
    }

    /**
     * Clears all three cards, then selects the first shown plan in the order lifetime, yearly,
     * monthly. With no lifetime or yearly shown it falls back to MONTHLY, whatever showMonthly
     * says. For example, showLifeTime true selects LIFETIME whatever the other flags are.
     * Listeners are bound again on each call, so the button always uses the newest bubblePurchase.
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
            // Logged under a different event name than the dialog, so purchases from the two
            // screens can be told apart.
            FireBaseStatics.onEvent("purchaseProViaHome");
            // For lifetime and yearly, the special SKU is bought only if that offer is enabled and
            // shouldShowSpecialOffer still holds for its hours at click time, else the full SKU;
            // monthly always buys its single SKU.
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
     * Stores the tapped plan and moves the highlight: all cards are reset, then the chosen one is
     * marked.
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
        // A detached fragment has no context for the resource and GlobalSettings calls below, so
        // the update is skipped.
        if (getContext() == null) {
            return;
        }

        binding.proLoading.setVisibility(View.GONE);

        // Picks the default plan and binds the listeners before any card is hidden.
        setDefault(bubblePurchase);

        BubbleSku skuLifeTimeFull = bubblePurchase.skuLifeTimeFull;
        BubbleSku skuLifeTimeSpecial = bubblePurchase.skuLifeTimeSpecial;
        if (bubblePurchase.showLifeTime) {
            binding.layoutLifetime.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLifetime.setVisibility(View.GONE);
        }
        // With an active lifetime offer, the offer block shows the discount hint and a countdown
        // from GlobalSettings' remaining time, and sets the special price beside the struck full
        // price. Without one, the full price takes the offer-price slot and the block is hidden.
        if (bubblePurchase.specialEnabledLifeTime
                && GlobalSettings.shouldShowSpecialOffer(getContext(),
                bubblePurchase.specialHoursLifeTime)) {

            binding.layoutSpecialOfferLifetime.setVisibility(View.VISIBLE);
            String hint = getContext().getResources().getString(R.string.special_offer_discount,
                    bubblePurchase.discountLifeTime);
            binding.specialOfferHintLifetime.setText(hint);

            binding.countDownLifetime.start(GlobalSettings.getSpecialRemainTime(
                    getContext(), bubblePurchase.specialHoursLifeTime));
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
        // Mirrors the lifetime branch with the yearly flag, hours and discount.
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
            // freeTrail shows free-price text using the currency symbol for the ISO code, where an
            // unknown code makes Currency.getInstance throw. exp shows the introductory price
            // beside the full price. Otherwise only the regular price shows and the full-price
            // label is hidden.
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
        // Posting to the root view makes the toast on the main thread even when the presenter
        // calls from elsewhere.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ProFragment.this.requireContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
