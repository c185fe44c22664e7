/*
 * Shared base for the app's screens: it fills a container supplied by a subclass with a native ad,
 * handles the storage-permission round trip, and shows a blocking update dialog on resume when
 * remote config asks for one. Ads come either straight from a unit id through AdLoader or through
 * AdManager, and every successful load ends in showAds or showDetailAds, chosen by isDetail().
 * getAdContainer returns null here, so loaded ads are dropped until a subclass overrides it.
 * Subclasses may also override isDetail and onStoragePermissionGranted.
 */
package com.gartevia.onscreentranslator.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.ads.AdManager;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.ads.OnAdLoadListener;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.databinding.NativeAdViewBinding;
import com.gartevia.onscreentranslator.databinding.NativeAdViewDetailBinding;
import com.gartevia.onscreentranslator.fragment.ProDialogFragment;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.utils.StoreUtils;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Requests one native ad for the given unit id and renders it with the layout picked by
     * isDetail(), with the AdChoices badge placed bottom-left; rendering happens later in the
     * loader callback, not before this method returns.
     */
    protected void loadAds(String unitId) {
        AdLoader adLoader = new AdLoader.Builder(this, unitId)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    if (isDetail()) {
                        showDetailAds(unifiedNativeAd);
                    } else {
                        showAds(unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
                    // A failure here is only swallowed: unlike loadSuperAds there is no fallback
                    // unit, so the container keeps whatever it already held.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * When remote config turns the advance mode off for HOME or TRANSLATE, that type's plain unit
     * id is loaded directly and the method returns before AdManager is touched; with the mode on,
     * control breaks out of the switch into the AdManager load below, as it does for types that
     * reach default.
     */
    protected void loadAds(AdType adType) {
        switch (adType) {
            case HOME:
                if (!RemoteConfig.homeAdvanceEnable()) {
                    loadAds(AdManager.getAdManager().getAdByType(adType));
                    return;
                }
                break;
            case TRANSLATE:
                if (!RemoteConfig.translateAdvanceEnable()) {
                    loadAds(AdManager.getAdManager().getAdByType(adType));
                    return;
                }
                break;
            case DETAIL:
                loadAds(AdManager.getAdManager().getAdByType(adType));
                break;
            default:
                break;
        }

        // Ads delivered by AdManager are rendered with the same isDetail() choice as the direct
        // path, so both routes give the same layout.
        AdManager.getAdManager().loadAd(this, adType, new OnAdLoadListener() {
            @Override
            public void onLoad(UnifiedNativeAd unifiedNativeAd) {
                if (isDetail()) {
                    showDetailAds(unifiedNativeAd);
                } else {
                    showAds(unifiedNativeAd);
                }
            }

            @Override
            public void onFailToLoad() {
                // If the managed load fails, the type's plain unit id is requested directly as a
                // fallback, and that request has no further retry.
                loadAds(AdManager.getAdByType(adType));
            }
        });
    }

    /**
     * Two-step chain: the preferred unit is tried first and simpleAd is requested only if it
     * fails. For example, if unit A fails, unit B is loaded and shown, and a failure of B ends the
     * chain.
     */
    protected void loadSuperAds(String unitId, final String simpleAd) {
        AdLoader adLoader = new AdLoader.Builder(this, unitId)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    if (isDetail()) {
                        showDetailAds(unifiedNativeAd);
                    } else {
                        showAds(unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadAds(simpleAd);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the closable ad card. Headline, body, action and media views are registered on the ad
     * view before setNativeAd, and setMediaView runs before getMediaView, so the media content
     * lands on the view registered just above.
     */
    private void showAds(UnifiedNativeAd unifiedNativeAd) {
        final NativeAdViewBinding binding = NativeAdViewBinding.inflate(LayoutInflater.from(this));
        binding.title.setText(unifiedNativeAd.getHeadline());
        binding.des.setText(unifiedNativeAd.getBody());
        binding.btnAction.setText(unifiedNativeAd.getCallToAction());
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.adRoot.setHeadlineView(binding.title);
        binding.adRoot.setBodyView(binding.des);
        binding.adRoot.setCallToActionView(binding.btnAction);
        binding.adRoot.setMediaView(binding.mediaView);
        binding.adRoot.setNativeAd(unifiedNativeAd);
        binding.adRoot.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseStatics.onEvent("closeAds");
                // The removal count is bumped before shouldShowPermanentRemoveAds is asked, so the
                // close that just happened is included in that decision.
                GlobalSettings.countRemoveAds(BaseActivity.this);
                binding.getRoot().setVisibility(View.GONE);
                if (GlobalSettings.shouldShowPermanentRemoveAds(BaseActivity.this)) {
                    showPermanentRemoveAds();
                }
            }
        });
        // Without a container the inflated card is discarded. Old children are removed so only one
        // ad shows, and the container starts 144dp below its place and slides up to 0 over 500 ms.
        if (getAdContainer() != null) {
            getAdContainer().removeAllViews();
            getAdContainer().addView(binding.getRoot());
            getAdContainer().setTranslationY(DensityUtil.dip2px(this, 144f));
            getAdContainer().animate().translationY(0).setDuration(500).start();
        }
    }

    /**
     * Detail variant with its own layout, bound the same way as showAds but with no close button
     * and no slide-in animation.
     */
    private void showDetailAds(UnifiedNativeAd unifiedNativeAd) {
        final NativeAdViewDetailBinding binding = NativeAdViewDetailBinding.inflate(LayoutInflater.from(this));
        binding.title.setText(unifiedNativeAd.getHeadline());
        binding.des.setText(unifiedNativeAd.getBody());
        binding.btnAction.setText(unifiedNativeAd.getCallToAction());
        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.adRoot.setHeadlineView(binding.title);
        binding.adRoot.setBodyView(binding.des);
        binding.adRoot.setCallToActionView(binding.btnAction);
        binding.adRoot.setMediaView(binding.mediaView);
        binding.adRoot.setNativeAd(unifiedNativeAd);
        binding.adRoot.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
        if (getAdContainer() != null) {
            getAdContainer().removeAllViews();
            getAdContainer().addView(binding.getRoot());
        }
    }

    /**
     * Shows the upgrade dialog in the TranslateDialog style under the fragment tag "UpgradePro".
     */
    private void showPermanentRemoveAds() {
        ProDialogFragment dialogFragment = ProDialogFragment.newInstance();
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslateDialog);
        dialogFragment.show(getSupportFragmentManager(), "UpgradePro");
    }

    /**
     * The null default makes both show methods skip attaching the ad; screens that display ads
     * override this with their container.
     */
    @Nullable
    protected ViewGroup getAdContainer() {
        return null;
    }

    /**
     * Returns true when write-external-storage is already held, or on OS versions below API 23
     * where it is granted at install. Otherwise it starts the system request with request code 1
     * and returns false, so the caller's work has to continue in onStoragePermissionGranted.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * The request code is ignored and only the first grant result is checked. When it is granted,
     * onStoragePermissionGranted runs once for each WRITE_EXTERNAL_STORAGE entry in permissions; a
     * denial or an empty result, as after an interrupted dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    onStoragePermissionGranted();
                }
            }
        }
    }

    /**
     * Empty hook that subclasses override to continue after the storage grant.
     */
    protected void onStoragePermissionGranted() {

    }

    /**
     * The dialog cannot be cancelled and its only button opens the store and finishes this
     * activity, so the user cannot dismiss it and carry on.
     */
    private void showForceUpdate() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.force_update_title)
                .setMessage(R.string.force_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.force_update_action, (dialog, which) -> {
                    StoreUtils.gotoStore(this);
                    this.finish();
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the store without updating shows the dialog
        // again.
        if (RemoteConfig.shouldForceUpdate(this)) {
            showForceUpdate();
        }
    }

    /**
     * Selects the ad layout: false gives the closable, animated card and true gives the detail
     * card.
     */
    protected boolean isDetail() {
        return false;
    }
}
