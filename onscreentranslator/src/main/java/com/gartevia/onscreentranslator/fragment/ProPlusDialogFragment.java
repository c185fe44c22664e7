/*
 * Shows a dialog that offers three paid plans (lifetime, yearly, monthly) and buys the one the
 * user selects. The dialog creates a ProPlusPresenter once its view exists and subscribes it at
 * once. The presenter then hands back a BubblePurchase through updateSku. That call fills in
 * prices, offer hints and countdowns, and setDefault picks the first visible plan. It also wires
 * the plan cards and the buy button, so purchaseType and the click handlers only exist after the
 * first updateSku. On each resume the window is resized and the trial button is refreshed from the
 * presenter.
 */
package com.gartevia.onscreentranslator.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.activity.ResultActivity;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ProPlusContract;
import com.gartevia.onscreentranslator.databinding.DialogFragmentProPlusBinding;
import com.gartevia.onscreentranslator.event.RemoteConfigFinishEvent;
import com.gartevia.onscreentranslator.event.StartEvent;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.ProPlusPresenter;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.vo.BubblePurchase;
import com.gartevia.onscreentranslator.vo.BubbleSku;

import java.util.Currency;

public class ProPlusDialogFragment extends DialogFragment implements ProPlusContract.View {

    /**
     * Which of the three plan cards is selected; it decides which SKU the buy button passes to the
     * presenter.
     */
    enum PurchaseType {
        LIFETIME,
        YEARLY,
        MONTHLY,
    }

    /**
     * Null until setDefault runs; the buy-button listener that reads it is only attached in that
     * same method.
     */
    private PurchaseType purchaseType;

    /**
     * Created in onViewCreated, which runs before onResume, so onResume can call it without a null
     * check.
     */
    private ProPlusContract.Presenter presenter;

    private DialogFragmentProPlusBinding binding;

    public static ProPlusDialogFragment newInstance() {
        return new ProPlusDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs right after inflation because it needs the binding views to exist.
        binding = DialogFragmentProPlusBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Window attributes are changed before super.onResume; the dialog fills the screen width
        // and its height comes from DensityUtil.dip2px(context, 420).
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(getContext(), 420);
        // getAttributes returns WindowManager.LayoutParams, so the cast back is the same object
        // with width and height changed.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();

        // Trial visibility and hint are read from the presenter on every resume, so they follow
        // state that changed while the dialog was paused.
        binding.btnTrail.setVisibility(presenter.shouldShowPlusTrail() ? View.VISIBLE : View.GONE);
        binding.trailHint.setText(presenter.getPlusTrailHint());
        // Turns on the plus setting and broadcasts a StartEvent to every RxBus subscriber; the
        // dialog does not close itself here.
        binding.btnTrail.setOnClickListener(v -> {
            GlobalSettings.setUsePlus(getContext(), true);
            RxBus.get().post(new StartEvent());
        });
    }

    private void initView(){
        // Marks the three full-price views as struck through, since they show the regular price
        // next to an offer or introductory price.
        binding.priceFullLifetime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullYear.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceFullMonthly.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both hint links open ResultActivity; they differ only in the last flag, true
                // here and false for hint3.
                ResultActivity.start(getActivity(), true, true);
            }
        });

        binding.hint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultActivity.start(getActivity(), true, false);
            }
        });


        // The title string resource is parsed as HTML, so markup in it is rendered instead of
        // shown as text.
        binding.title.setText(Html.fromHtml(getResources().getString(R.string.pro_plus_title)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the global bus in onCreate and unregisters in onDestroy, so the
        // subscription lasts for the whole fragment lifetime.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created; subscribe starts the SKU load
        // that ends in updateSku.
        presenter = new ProPlusPresenter(this);
        presenter.subscribe();
    }

    /**
     * Resets all three cards to the unselected background and then selects one by priority:
     * lifetime if shown, else yearly if shown, else monthly. Example: showLifeTime false and
     * showYearly true selects YEARLY. Monthly is also the fallback when no plan is shown.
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

        // The offer check runs again at click time, so the SKU that is bought follows the check at
        // that moment. This may differ from the price updateSku showed earlier if the offer window
        // has passed since then.
        binding.btnAction.setOnClickListener(v -> {
            FireBaseStatics.onEvent("purchaseProPlusViaDialog");

            // Monthly has no special variant; it always buys skuMonthly.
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
     * Stores the user's choice for the buy button and moves the selected background to that single
     * card.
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
        // Returns early when the fragment is not attached, since the code below needs a Context
        // for resources and settings.
        if (getContext() == null) {
            return;
        }
        binding.proLoading.setVisibility(View.GONE);
        // setDefault runs before visibility is set, so the default selection depends only on the
        // show flags, not on the views' visibility.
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

            // An offer is shown only when it is enabled remotely and GlobalSettings says the offer
            // window for the given hours is still open.
            boolean specialOffer = purchase.specialEnabledLifeTime
                    && GlobalSettings.shouldShowSpecialOffer(getContext(), purchase.specialHoursLifeTime);
            if (specialOffer) {
                binding.layoutSpecialOfferLifetime.setVisibility(View.VISIBLE);
                String discountHint = getContext().getResources().
                        getString(R.string.special_offer_discount, purchase.discountLifeTime);
                binding.specialOfferHintLifetime.setText(discountHint);

                // The countdown starts from the seconds GlobalSettings reports as left in the
                // offer window.
                final long second = GlobalSettings.getSpecialRemainTime(getContext(),
                        purchase.specialHoursLifeTime);
                binding.countDownLifetime.start(second);

                // With an offer, the large price shows the special SKU and the struck-through view
                // shows the full SKU.
                binding.lifetimeSpecialOffer.setText(special.skuDetails.getPrice());
                binding.priceFullLifetime.setText(full.skuDetails.getPrice());
            } else {
                // Without an offer, the large price view shows the full price and the offer block
                // is hidden.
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
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know; the symbol is only used in the free-trial text.
                Currency currency = Currency.getInstance(currencyCode);
                // freeTrail shows the free-price string with the currency symbol plus the
                // struck-through regular price. exp shows the introductory price. Otherwise only
                // the regular price is shown and the struck-through view is hidden.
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
        // Posting to the root view runs the toast on the UI thread, so the presenter may call this
        // from any thread. requireContext throws if the fragment has been detached by the time the
        // Runnable runs.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(requireContext(), hint, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Subscribe
    public void onPurchaseEvent(RemoteConfigFinishEvent event) {
    }

}
