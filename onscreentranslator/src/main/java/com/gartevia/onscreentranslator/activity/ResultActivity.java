/*
 * Shows OCR results as translated text bubbles laid over the captured screen, and runs the scan
 * animation and ads around them. The Intent extras set by the two start methods choose one of two
 * paths. In the normal path the presenter is subscribed, either shortly after creation or after
 * screen-capture permission returns in onActivityResult. In the pro-plus hint path a bundled
 * sample image is drawn to a bitmap and sent straight to OCR. The presenter calls back through the
 * ResultContract.View methods, which post their UI work with runOnUiThread. The
 * shouldScanAnimating flag ties dismissScan to the looping scan animation, and mInterstitialAd
 * ties ad loading to the exit paths.
 */
package com.gartevia.onscreentranslator.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.gw.swipeback.SwipeBackLayout;
import com.hwangjr.rxbus.RxBus;
import com.gartevia.onscreentranslator.BubbleApplication;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.ads.AdManager;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.ResultContract;
import com.gartevia.onscreentranslator.databinding.ActivityResultBinding;
import com.gartevia.onscreentranslator.event.HideEvent;
import com.gartevia.onscreentranslator.event.ShowEvent;
import com.gartevia.onscreentranslator.fragment.ProPlusDialogFragment;
import com.gartevia.onscreentranslator.ocr.vo.BubbleTextBlock;
import com.gartevia.onscreentranslator.ocr.vo.RecognizedFailReason;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.ResultPresenter;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.service.FloatingViewService;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.widget.LandScapeTranslateDialog;
import com.gartevia.onscreentranslator.widget.PortraitTranslateDialog;
import com.gartevia.onscreentranslator.widget.TranslateDialog;

import java.util.List;

public class ResultActivity extends BaseActivity implements ResultContract.View {
    /**
     * Request code that onActivityResult matches to handle the screen-capture permission result.
     */
    public static final int REQ_CODE_CAPTURE = 222;
    private static final String EXTRA_PRO_PLUS_HINT = "proPlusHint";
    private static final String EXTRA_PRO_PLUS_GAME = "game";
    private static final String EXTRA_PRO_PLUS_TRAIL = "proPlusTrail";
    private ActivityResultBinding binding;
    private ResultContract.Presenter presenter;
    /**
     * Set only by loadInterstitialAds, so it stays null in pro-plus modes or when interstitials
     * are turned off in settings.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Read at the end of each scan pass to decide whether to loop again; dismissScan clears it.
     */
    private boolean shouldScanAnimating = true;

    private boolean proPlusTrail = false;
    private boolean proPlusHint = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The trial flag is set only when plus is in use and the local count is below the remote
        // limit; for example, used 2 with limit 3 gives true, and used 3 gives false.
        boolean isUsePlus = GlobalSettings.isUsePlus(context);
        int used = GlobalSettings.getPlusTrailCount(context);
        long limit = RemoteConfig.getPlusTrailCount();
        if (isUsePlus && used < limit) {
            intent.putExtra(EXTRA_PRO_PLUS_TRAIL, true);
            FireBaseStatics.onEvent(EXTRA_PRO_PLUS_TRAIL);
        } else {
            intent.putExtra(EXTRA_PRO_PLUS_TRAIL, false);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the activity in hint mode; game picks which sample image onCreate shows and which
     * analytics event is logged.
     */
    public static void start(Context context, boolean hint, boolean game) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PRO_PLUS_HINT, hint);
        intent.putExtra(EXTRA_PRO_PLUS_GAME, game);
        if (game) {
            FireBaseStatics.onEvent("proPlusGame");
        } else {
            FireBaseStatics.onEvent("proPlusAuto");
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proPlusHint = getIntent().getBooleanExtra(EXTRA_PRO_PLUS_HINT, false);
        proPlusTrail = getIntent().getBooleanExtra(EXTRA_PRO_PLUS_TRAIL, false);
        boolean game = getIntent().getBooleanExtra(EXTRA_PRO_PLUS_GAME, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        presenter = new ResultPresenter(this);

        // In hint mode a sample image stands in for a screen capture, so presenter.subscribe is
        // not called on this path.
        if (proPlusHint) {
            if (game) {
                binding.trailImg.setImageResource(R.drawable.img_game);
            } else {
                binding.trailImg.setImageResource(R.drawable.img_auto);
            }
            binding.trailImg.setVisibility(View.VISIBLE);
            binding.trailImg.setDrawingCacheEnabled(true);
            // The delay lets the image be laid out first, because getBitmapFromView needs a
            // non-zero width and height to create its bitmap.
            binding.getRoot().postDelayed(() -> {
                showScan();
                presenter.doOCR(getBitmapFromView(binding.trailImg));
            }, 300);
        } else {
            binding.getRoot().postDelayed(() -> presenter.subscribe(), 100);
        }

        // Pressing down fades the results out so the screen beneath shows through, and lifting
        // brings them back. In hint mode only contentLayout fades, so views outside it stay
        // visible. Returning true consumes every touch on the root.
        binding.rootLayout.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (proPlusHint) {
                        binding.contentLayout.animate().alpha(0).start();
                    } else {
                        binding.rootLayout.animate().alpha(0).start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (proPlusHint) {
                        binding.contentLayout.animate().alpha(1).start();
                    } else {
                        binding.rootLayout.animate().alpha(1).start();
                    }
                    break;
            }
            return true;
        });

        binding.swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float fractionAnchor, float fractionScreen) {
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                // Ads are shown and the activity closed only when a swipe completes, not when it
                // is abandoned.
                if (!isEnd) {
                    return;
                }
                ResultActivity.this.showFullScreenAds();
                ResultActivity.this.finish();
            }
        });

        GlobalSettings.showTranslate(this);

        // Logs which orientation the results were shown in, using the orientation read once at
        // creation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FireBaseStatics.onEvent("showOnPortrait");
        } else {
            FireBaseStatics.onEvent("showOnLand");
        }
    }

    @Override
    public void showCover() {
        runOnUiThread(() -> {
            // The dim layer fades out every time. In dark mode the cover fades to 0.7 only if it
            // is fully transparent, so a repeated call does not restart that fade.
            binding.dim.animate().alpha(0).start();
            if (GlobalSettings.isDarkMode(this)) {
                if (binding.cover.getAlpha() == 0) {
                    binding.cover.animate().alpha(0.7f).start();
                }
            }
        });
    }

    @Override
    public void showScan() {
        runOnUiThread(() -> {
            binding.animView.setVisibility(View.VISIBLE);
            if (GlobalSettings.isScanAnimationEnable(getActivity())) {
                animScan();
            }
            // Ads are requested when scanning starts, not at creation, so they can load while OCR
            // runs.
            loadAds();
        });
    }

    private void showCaptureAnim() {
        // radio animation
        binding.scan0.setVisibility(View.VISIBLE);
        binding.scan90.setVisibility(View.VISIBLE);
        binding.scan180.setVisibility(View.VISIBLE);
        binding.scan270.setVisibility(View.VISIBLE);
        float scanX = binding.scan0.getX();
        float scanY = binding.scan0.getY();

        ValueAnimator radioAnim = ValueAnimator.ofFloat(0, 1);
        radioAnim.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            binding.scan0.setX(scanX * (1 - fraction));
            binding.scan0.setY(scanY * (1 - fraction));
            binding.scan90.setX(scanX * (1 + fraction));
            binding.scan90.setY(scanY * (1 - fraction));
            binding.scan180.setX(scanX * (1 + fraction));
            binding.scan180.setY(scanY * (1 + fraction));
            binding.scan270.setX(scanX * (1 - fraction));
            binding.scan270.setY(scanY * (1 + fraction));

            setScanView(fraction, binding.scan0);
            setScanView(fraction, binding.scan90);
            setScanView(fraction, binding.scan180);
            setScanView(fraction, binding.scan270);

            if (fraction == 1) {
                binding.scan0.setVisibility(View.GONE);
                binding.scan90.setVisibility(View.GONE);
                binding.scan180.setVisibility(View.GONE);
                binding.scan270.setVisibility(View.GONE);
            }
        });
        radioAnim.setDuration(600);
        radioAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        radioAnim.start();
    }

    private void setScanView(float fraction, View view) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.dip2px(getActivity(), 16) * (1 + fraction * 2));
        layoutParams.height = (int) (DensityUtil.dip2px(getActivity(), 16) * (1 + fraction * 2));
        view.setLayoutParams(layoutParams);
    }

    /**
     * The root height is read at the start of each pass, so every pass sweeps to the bottom of the
     * current layout.
     */
    private void animScan() {

        int height = binding.getRoot().getHeight();

        binding.animView.animate().translationY(height)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(1500)
                .withEndAction(() -> {
                    // After each 1500 ms pass the line jumps back to 200 dp above the top and
                    // starts again. Once dismissScan has cleared the flag, the pass in progress
                    // finishes and the line is hidden.
                    if (shouldScanAnimating) {
                        binding.animView.setTranslationY(-DensityUtil.dip2px(
                                getActivity(), 200));
                        animScan();
                    } else {
                        binding.animView.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    public void dismissScan() {
        shouldScanAnimating = false;
    }

    @Override
    public void setupAllViews(List<BubbleTextBlock> blockList) {
        // Each call to setupView posts its own UI task, so bubbles are added in list order.
        for (BubbleTextBlock block : blockList) {
            setupView(block);
        }
    }

    @Override
    public void setupView(BubbleTextBlock block) {
        // Each block becomes a LoaderTextView placed by margins inside contentLayout. Its tag
        // holds the recognized source text and its text holds the translation.
        runOnUiThread(() -> {

            Rect bound = block.rect;

            int padding = DensityUtil.dip2px(getActivity(), 2f);

            final LoaderTextView bubble = new LoaderTextView(getActivity());

            if (GlobalSettings.isDarkMode(getActivity())) {
                bubble.setTextColor(getResources().getColor(R.color.white));
            } else {
                bubble.setTextColor(getResources().getColor(R.color.black));
                bubble.setBackgroundResource(R.drawable.bg_result_text_light);
            }

            bubble.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            bubble.setEllipsize(TextUtils.TruncateAt.END);

            int height = bound.height();

            // Boxes shorter than 16 dp are raised to 16 dp so a line of text fits. For example, if
            // 16 dp is 32 px and the padding is 4 px, a 200×10 box at (100, 50) becomes a 208×40
            // bubble with margins (96, 46).
            if (height < DensityUtil.dip2px(getActivity(), 16)) {
                height = DensityUtil.dip2px(getActivity(), 16);
            }

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(bound.width() + padding * 2,
                            height + padding * 2);

            layoutParams.setMargins(bound.left - padding,
                    bound.top - padding, 0, 0);

            bubble.setOnClickListener(v -> {
                // A bubble with no tag has no source text to pass to the dialog, so the click is
                // ignored.
                if (bubble.getTag() == null) {
                    return;
                }
                TranslateDialog dialog;
                // The dialog class is chosen from the orientation at click time. Both dialogs get
                // the source text from the tag and the translation from the bubble's text.
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    dialog = new PortraitTranslateDialog(getActivity(),
                            (String) bubble.getTag(), bubble.getText().toString());
                } else {
                    dialog = new LandScapeTranslateDialog(getActivity(),
                            (String) bubble.getTag(), bubble.getText().toString());
                }
                FireBaseStatics.onEvent("showTranslateDialog");
                dialog.show();
            });

            binding.contentLayout.addView(bubble, layoutParams);
            bubble.setTag(block.text);
            bubble.setText(block.translateText);
            // Uniform auto-size shrinks the 12 dp text to fit the fixed bubble size, which is set
            // from the recognized box.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(bubble,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        });
    }

    @Override
    public void showErrorMessage(RecognizedFailReason reason) {
        runOnUiThread(() -> {
            // A reason not listed here leaves content at 0, so no toast appears, but the activity
            // still finishes.
            int content = 0;
            switch (reason) {
                case CAPTURE_FAILED:
                    content = R.string.error_hint_capture_failed;
                    break;
                case NO_CHARACTER_DETECTED:
                    content = R.string.error_hint_no_character;
                    break;
                case OTHER:
                    content = R.string.error_hint_other;
                    break;
                case CAPTURE_NOT_ALLOWED:
                    content = R.string.error_hint_capture_not_allowed;
                    break;
            }
            if (content > 0) {
                Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
            }
            finish();
        });
    }

    @Override
    public boolean proPlusHint() {
        return proPlusHint;
    }

    @Override
    public boolean proPlusTrail() {
        return proPlusTrail;
    }

    @Override
    public void showTrailCount(String str, boolean showAction) {
        int duration;
        // With an action the snackbar stays until dismissed; otherwise it uses the long duration.
        // The upgrade action is attached in both cases.
        if (showAction) {
            duration = Snackbar.LENGTH_INDEFINITE;
        } else {
            duration = Snackbar.LENGTH_LONG;
        }
        Snackbar snackbar = Snackbar.make(binding.getRoot(), str, duration);
        snackbar.setAction(R.string.go_pro_plus, v -> {
            ProPlusDialogFragment dialogFragment = ProPlusDialogFragment.newInstance();
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
                    R.style.TranslateDialog);
            dialogFragment.show(getSupportFragmentManager(), "Upgrade");
        });
        snackbar.show();
    }

    /**
     * Sends the hide or show request to the floating bubble service through a foreground-service
     * start.
     */
    private void setBubbleHidden(boolean hide) {
        Intent i = new Intent(this, FloatingViewService.class);
        i.putExtra("hide_bubble", hide);
        ContextCompat.startForegroundService(this, i);
    }

    private void showHintDialog() {
        FireBaseStatics.onEvent("startRecordNotClickable");
        new AlertDialog.Builder(this)
                .setMessage(R.string.shot_permission_not_clickable_hint)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    finish();
                    setBubbleHidden(false);
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the returned Intent is stored in the shared application field before
        // subscribe is called, and the floating bubble is hidden. On denial, Android O and later
        // shows a dialog, and older versions finish at once.
        if (requestCode == REQ_CODE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                BubbleApplication.data = data;
                presenter.subscribe();
                setBubbleHidden(true);
                FireBaseStatics.onEvent("recordGrant",
                        "state", "success");
            } else {
                FireBaseStatics.onEvent("recordGrant",
                        "state", "failed");
                Toast.makeText(this, R.string.shot_permission_hint, Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showHintDialog();
                } else {
                    finish();
                    setBubbleHidden(false);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts ShowEvent when the activity leaves the screen and HideEvent when it returns, so
        // listeners can follow whether the results are visible.
        RxBus.get().post(new ShowEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxBus.get().post(new HideEvent());
    }

    @Override
    protected ViewGroup getAdContainer() {
        return binding.bottomAdContainer;
    }

    @Override
    public void onBackPressed() {
        showFullScreenAds();
        super.onBackPressed();
    }

    private void showFullScreenAds() {
        // The banner is hidden and the bubbles removed before the interstitial so neither shows
        // behind it. If the ad has not loaded yet, nothing is shown.
        binding.bottomAdContainer.setVisibility(View.GONE);
        binding.contentLayout.removeAllViews();
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    private void loadAds() {
        // Both pro-plus modes skip all ad loading.
        if (proPlusHint || proPlusTrail) {
            return;
        }
        // The interstitial is loaded whatever shouldShowAds returns; only the banner depends on
        // it.
        loadInterstitialAds();
        if (GlobalSettings.shouldShowAds(this)) {
            loadAds(AdType.TRANSLATE);
        }
    }

    private void loadInterstitialAds() {
        // Asks the ad manager to load a full-screen ad every time, even when interstitials are
        // turned off below.
        AdManager.getAdManager().loadFullAd(this);
        if (!GlobalSettings.shouldShowInterstitialAds(this)) {
            return;
        }
        InterstitialAd ad = null;
        // A prefetched ad is used only when remote config allows it and one is available;
        // otherwise a new ad is built from the remote unit id and loaded now.
        if (RemoteConfig.fullAdvanceEnable()) {
            ad = AdManager.getAdManager().fetchFullAd();
        }
        if (ad != null) {
            mInterstitialAd = ad;
        } else {
            String unitId = RemoteConfig.getFullAd();

            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(unitId);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of the view's own size.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
