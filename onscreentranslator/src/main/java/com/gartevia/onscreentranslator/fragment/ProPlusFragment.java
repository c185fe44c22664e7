/*
 * Shows the paid-plan screen as a page inside HomeActivity. It offers lifetime, yearly and monthly
 * plans and buys the one the user selects. Loading waits for remote config: the presenter is
 * subscribed in onViewCreated if HomeActivity reports config done, or else when a
 * RemoteConfigFinishEvent arrives on RxBus. The presenter returns a BubblePurchase through
 * updateSku. That call renders prices and offers, and setDefault picks the default plan and
 * attaches the card and buy-button listeners.
 */
package com.gartevia.onscreentranslator.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.activity.HomeActivity;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ProPlusContract;
import com.gartevia.onscreentranslator.databinding.FragmentProPlusBinding;
import com.gartevia.onscreentranslator.event.RemoteConfigFinishEvent;
import com.gartevia.onscreentranslator.event.StartEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.ProPlusPresenter;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;

import java.util.Currency;

public class ProPlusFragment extends Fragment implements ProPlusContract.View{

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    private FragmentProPlusBinding binding;

    /**
     * Which plan card is selected; read by the buy button to choose the SKU.
     */
    enum PurchaseType {
        LIFETIME,
        YEARLY,
        MONTHLY,
    }

    private ProPlusContract.Presenter presenter;

    /**
     * Stays null until setDefault runs from updateSku, which is also where the buy button gets its
     * listener.
     */
    private PurchaseType purchaseType;

    public static ProPlusFragment newInstance() {
        return new ProPlusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProPlusBinding.inflate(inflater);
        // initView configures the inflated views, so it must follow inflate.
        initView();
        return binding.getRoot();
    }

    private void initView(){
        // Full-price views are struck through because they sit beside the discounted or
        // introductory price.
        binding.priceFullLifetime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullYear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullMonthly.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ResultActivity with last flag true; hint3 passes false.
                ResultActivity.start(getActivity(), true, true);
            }
        });

        binding.hint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultActivity.start(getActivity(), true, false);
            }
        });

        // Renders HTML markup contained in the title string resource.
        binding.title.setText(Html.fromHtml(getResources().getString(R.string.pro_plus_title)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration spans onCreate to onDestroy, so onPurchaseEvent can fire even
        // before the view and presenter exist.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume; presenter is set by then because onViewCreated precedes
        // onResume.
        binding.btnTrail.setVisibility(presenter.shouldShowPlusTrail() ? View.VISIBLE : View.GONE);
        binding.trailHint.setText(presenter.getPlusTrailHint());
        // Turns on the plus setting and broadcasts a StartEvent on RxBus.
        binding.btnTrail.setOnClickListener(v -> {
            GlobalSettings.setUsePlus(getContext(), true);
            RxBus.get().post(new StartEvent());
        });
    }

    @Subscribe
    public void onPurchaseEvent(RemoteConfigFinishEvent event) {
        if (presenter != null){
            presenter.subscribe();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ProPlusPresenter(this);
        // Casts the host to HomeActivity, so this fragment must be attached to HomeActivity or a
        // ClassCastException follows.
        if (((HomeActivity)getActivity()).isRemoteConfigFinish()){
            presenter.subscribe();
        }
    }

    /**
     * Picks the default plan in the order lifetime, yearly, monthly, taking the first one whose
     * show flag is true. Example: only showMonthly true selects MONTHLY, and monthly is also
     * chosen when no flag is set. It then attaches the listeners, which capture this purchase
     * object.
     */
    private void setDefault(BubblePurchase purchase){
        boolean showLifeTime = purchase.showLifeTime;
        boolean showYearly = purchase.showYearly;
        boolean showMonthly = purchase.showMonthly;

        binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_u);

        if (showLifeTime){
            binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.LIFETIME;
        }else if (showYearly){
            binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.YEARLY;
        }else{
            binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_s);
            purchaseType = PurchaseType.MONTHLY;
        }

        binding.layoutLifetime.setOnClickListener(v -> updateSelectState(PurchaseType.LIFETIME));
        binding.layoutYearly.setOnClickListener(v -> updateSelectState(PurchaseType.YEARLY));
        binding.layoutMonthly.setOnClickListener(v -> updateSelectState(PurchaseType.MONTHLY));

        binding.btnAction.setOnClickListener(v -> {
            // The analytics event name marks purchases started from the home page.
            FireBaseStatics.onEvent("purchaseProPlusViaHome");

            // For lifetime and yearly the offer check is repeated at click time, so the SKU bought
            // follows the offer state at the moment of the click.
            switch (purchaseType){
                case LIFETIME:
                    boolean specialOffer = purchase.specialEnabledLifeTime
                            && GlobalSettings.shouldShowSpecialOffer(getContext(), purchase.specialHoursLifeTime);
                    if (specialOffer) {
                        presenter.purchase(purchase.skuLifeTimeSpecial.skuDetails);
                    } else {
                        presenter.purchase(purchase.skuLifeTimeFull.skuDetails);
                    }
                    break;
                case YEARLY:
                    boolean specialOfferYest = purchase.specialEnableYearly
                            && GlobalSettings.shouldShowSpecialOffer(getContext(), purchase.specialHoursYearly);
                    if (specialOfferYest) {
                        presenter.purchase(purchase.skuYearlySpecial.skuDetails);
                    } else {
                        presenter.purchase(purchase.skuYearlyFull.skuDetails);
                    }
                    break;
                case MONTHLY:
                    presenter.purchase(purchase.skuMonthly.skuDetails);
                    break;
            }
        });
    }

    /**
     * Clears the selected background from all three cards and sets it on the chosen one, keeping
     * exactly one highlighted.
     */
    private void updateSelectState(PurchaseType purchaseType){
        this.purchaseType = purchaseType;
        binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_u);
        binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_u);

        if (purchaseType == PurchaseType.LIFETIME){
            binding.layoutLifetime.setBackgroundResource(R.drawable.bg_pro_s);
        }else if (purchaseType == PurchaseType.YEARLY){
            binding.layoutYearly.setBackgroundResource(R.drawable.bg_pro_s);
        }else{
            binding.layoutMonthly.setBackgroundResource(R.drawable.bg_pro_s);
        }
    }

    @Override
    public void updateSku(BubblePurchase purchase) {
        // Skips rendering when the fragment is detached, because Context is needed for resources
        // and GlobalSettings.
        if (getContext() == null) {
            return;
        }
        binding.proLoading.setVisibility(View.GONE);
        // Runs before the per-plan blocks, so the selection is set from the show flags alone.
        setDefault(purchase);

        //life time price
        {
            BubbleSku full = purchase.skuLifeTimeFull;
            BubbleSku special = purchase.skuLifeTimeSpecial;

            if (purchase.showLifeTime){
                binding.layoutLifetime.setVisibility(View.VISIBLE);
            }else{
                binding.layoutLifetime.setVisibility(View.GONE);
            }

            // The offer needs both the remote enable flag and GlobalSettings confirming the offer
            // window for the given hours is still open.
            boolean specialOffer = purchase.specialEnabledLifeTime
                    && GlobalSettings.shouldShowSpecialOffer(getContext(), purchase.specialHoursLifeTime);
            if (specialOffer) {
                binding.layoutSpecialOfferLifetime.setVisibility(View.VISIBLE);
                String discountHint = getContext().getResources().
                        getString(R.string.special_offer_discount, purchase.discountLifeTime);
                binding.specialOfferHintLifetime.setText(discountHint);

                // Remaining seconds of the offer window start the countdown view.
                final long second = GlobalSettings.getSpecialRemainTime(getContext(),
                        purchase.specialHoursLifeTime);
                binding.countDownLifetime.start(second);

                // Offer case: the special price in the large view, the full price struck through.
                binding.lifetimeSpecialOffer.setText(special.skuDetails.getPrice());
                binding.priceFullLifetime.setText(full.skuDetails.getPrice());
            } else {
                // No offer: the full price goes in the large view and the offer block is hidden.
                binding.lifetimeSpecialOffer.setText(full.skuDetails.getPrice());
                binding.layoutSpecialOfferLifetime.setVisibility(View.GONE);
            }
        }

        //yearly
        {
            BubbleSku full = purchase.skuYearlyFull;
            BubbleSku special = purchase.skuYearlySpecial;

            if (purchase.showYearly){
                binding.layoutYearly.setVisibility(View.VISIBLE);
            }else{
                binding.layoutYearly.setVisibility(View.GONE);
            }

            boolean specialOffer = purchase.specialEnableYearly
                    && GlobalSettings.shouldShowSpecialOffer(getContext(), purchase.specialHoursYearly);
            if (specialOffer) {
                binding.layoutSpecialOfferYearly.setVisibility(View.VISIBLE);
                // Formats the discount value into the special-offer discount string.
                String discountHint = getContext().getResources().getString(R.string.special_offer_discount, purchase.discountYearly);
                binding.specialOfferHintYearly.setText(discountHint);
                final long second = GlobalSettings.getSpecialRemainTime(getContext(), purchase.specialHoursYearly);
                binding.countDownYearly.start(second);

                binding.priceFullYear.setText(full.skuDetails.getPrice());
                binding.priceSpecialOfferYearly.setText(special.skuDetails.getPrice());
            } else {
                binding.priceSpecialOfferYearly.setText(full.skuDetails.getPrice());
                binding.layoutSpecialOfferYearly.setVisibility(View.GONE);
            }
        }

        //monthly
        {
            BubbleSku monthly = purchase.skuMonthly;
            if (purchase.showMonthly){
                binding.layoutMonthly.setVisibility(View.VISIBLE);
                String currencyCode = monthly.skuDetails.getPriceCurrencyCode();
                // Currency.getInstance throws IllegalArgumentException for an unknown code; its
                // symbol fills the free-price string.
                Currency currency = Currency.getInstance(currencyCode);
                // Three cases in order: free trial, then intro price (exp), then the regular price
                // only, with the struck-through view hidden.
                if (monthly.freeTrail){
                    binding.priceSpecialOfferMonthly.setText(getString(R.string.pro_free_price, currency.getSymbol()));
                    binding.priceFullMonthly.setText(monthly.skuDetails.getPrice());
                }else if (monthly.exp){
                    binding.priceSpecialOfferMonthly.setText(monthly.skuDetails.getIntroductoryPrice());
                    binding.priceFullMonthly.setText(monthly.skuDetails.getPrice());
                }else{
                    binding.priceSpecialOfferMonthly.setText(monthly.skuDetails.getPrice());
                    binding.priceFullMonthly.setVisibility(View.GONE);
                }
            }else{
                binding.layoutMonthly.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String hint) {
        // Posts to the root view's queue so the toast is made on the UI thread. requireContext
        // throws if the fragment is detached when it runs.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(requireContext(), hint, Toast.LENGTH_LONG).show();
            }
        });
    }

}
