/*
 * A base dialog that shows a source text and its translation. The user can edit the source, pick a
 * target language and retranslate, copy either text, and see a native ad. Subclasses supply every
 * view through the abstract getters, which onCreate reads once and wires up. The target language
 * code lives in translateLanCode, seeded from GlobalSettings and replaced by spinner choices.
 * translate sends the edited text to an offline or online translator and posts the result back
 * through the dialog's Handler, while ad loading tries a preloaded ad from AdManager before a
 * direct AdLoader request.
 */
package com.gartevia.onscreentranslator.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gartevia.onscreentranslator.LanguageConstant;
import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.ads.AdManager;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.ads.OnAdLoadListener;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.databinding.NativeAdViewBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.translator.ExPlayTranslator;
import com.gartevia.onscreentranslator.translator.MLTranslator;
import com.gartevia.onscreentranslator.translator.TranslateCallback;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;

import java.util.Arrays;
import java.util.List;

public abstract class TranslateDialog extends Dialog {
    private EditText editOrigin;
    private TextView title;
    private TextView textTranslated;
    private ImageView btnClose;
    private Spinner spinner;
    private TextView btnTranslate;
    private ImageView btnCopyOrigin;
    private ImageView btnCopyTranslate;
    /**
     * Created with no Looper argument, so it posts to the thread that built the dialog;
     * translation results reach the views through it.
     */
    private Handler handler = new Handler();

    /**
     * Target language code passed to each translation; set in onCreate from settings, then updated
     * on every spinner selection.
     */
    private String translateLanCode;
    private String originStr;
    private String translatedStr;
    private View spinnerCover;

    public TranslateDialog(Context context, String originStr, String translatedStr) {
        super(context, R.style.TranslateDialog);
        // Both strings are trimmed and their newlines turned into spaces, so text with a line
        // break between hello and world becomes hello world; null arguments would throw here.
        this.translatedStr = translatedStr.trim().replaceAll("\n"," ");
        this.originStr = originStr.trim().replaceAll("\n"," ");
    }

    /**
     * The real size includes the system bars, so this is the full display width in pixels.
     */
    protected int getWindowWidth() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getRealSize(p);
        return p.x;
    }

    /**
     * Each getter is called once in onCreate; all but getAdContainer must return non-null views by
     * then, and getSpinnerCover is only used in offline mode.
     */
    protected abstract EditText getEditOrigin();

    protected abstract TextView getTextTranslated();

    protected abstract TextView getTitle();

    protected abstract ImageView getBtnClose();

    protected abstract Spinner getSpinner();

    protected abstract TextView getBtnTranslate();

    protected abstract ImageView getBtnCopyOrigin();

    protected abstract ImageView getBtnCopyTranslate();

    /**
     * May return null, in which case a loaded ad is simply not shown.
     */
    protected abstract FrameLayout getAdContainer();

    protected abstract View getSpinnerCover();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editOrigin = getEditOrigin();
        textTranslated = getTextTranslated();
        title = getTitle();
        btnClose = getBtnClose();
        spinner = getSpinner();
        btnTranslate = getBtnTranslate();
        btnCopyOrigin = getBtnCopyOrigin();
        btnCopyTranslate = getBtnCopyTranslate();

        // Seeds the target language so that a retranslate before any spinner change uses the saved
        // setting.
        translateLanCode = GlobalSettings.getTranslateLanguageCode(getContext());


        editOrigin.setText(originStr);
        // Puts the cursor at the end of the text so editing continues after it.
        editOrigin.setSelection(originStr.length());
        textTranslated.setText(translatedStr);

        // format_name is parsed as HTML; the flag-based overload exists only from Android N, and
        // legacy mode matches the older one-argument behaviour.
        String formatString = getContext().getResources().getText(R.string.format_name).toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.setText(Html.fromHtml(formatString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            title.setText(Html.fromHtml(formatString));
        }


        setupSpinner();

        // In offline mode the spinner is locked and a cover view over it shows a hint toast
        // instead, so the language stays at the saved setting.
        if (GlobalSettings.isOfflineMode(getContext())) {
            spinner.setEnabled(false);
            getSpinnerCover().setVisibility(View.VISIBLE);
            getSpinnerCover().setOnClickListener(view -> Toast.makeText(getContext(), R.string.settings_offline_select_hint, Toast.LENGTH_SHORT).show());

        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retranslates whatever the edit box currently holds, not the string passed to the
                // constructor.
                translate(editOrigin);
                FireBaseStatics.onEvent("translate");
            }
        });

        btnCopyOrigin.setOnClickListener(v -> {
            copy(editOrigin.getText().toString());
            FireBaseStatics.onEvent("copyOrigin");
        });

        btnCopyTranslate.setOnClickListener(v -> {
            copy(textTranslated.getText().toString());
            FireBaseStatics.onEvent("copyTranslate");
        });

        loadAds();
    }

    private void loadAds() {
        // Nothing is requested when settings turn ads off, so the container keeps its existing
        // children.
        if(!GlobalSettings.shouldShowAds(getContext())){
            return;
        }

        //pre loaded unified ad
        if (RemoteConfig.dialogAdvanceEnable()) {
            // A null ad and a failed preload both fall back to a fresh request using the
            // remote-config unit id.
            AdManager.getAdManager().loadAd(getContext(), AdType.DIALOG, new OnAdLoadListener() {
                @Override
                public void onLoad(UnifiedNativeAd unifiedNativeAd) {
                    if (unifiedNativeAd == null) {
                        loadAds(RemoteConfig.getDialogAd());
                    } else {
                        showAds(unifiedNativeAd);
                    }

                }

                @Override
                public void onFailToLoad() {
                    loadAds(RemoteConfig.getDialogAd());
                }
            });
        } else {
            loadAds(RemoteConfig.getDialogAd());
        }
    }

    /**
     * Direct request path; a load failure is ignored, leaving the container unchanged.
     */
    protected void loadAds(String adUnit) {
        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnit)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TranslateDialog.this.showAds(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void showAds(UnifiedNativeAd ad) {
        NativeAdViewBinding adBinding = NativeAdViewBinding.inflate(LayoutInflater.from(getContext()));
        adBinding.title.setText(ad.getHeadline());
        adBinding.des.setText(ad.getBody());
        adBinding.btnAction.setText(ad.getCallToAction());
        adBinding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // The asset views are registered before setNativeAd so the ad view can attach click and
        // impression handling to them.
        adBinding.adRoot.setHeadlineView(adBinding.title);
        adBinding.adRoot.setBodyView(adBinding.des);
        adBinding.adRoot.setCallToActionView(adBinding.btnAction);

        adBinding.adRoot.setMediaView(adBinding.mediaView);

        adBinding.adRoot.setNativeAd(ad);

        // Media content is set only after the ad has been bound to the view.
        adBinding.adRoot.getMediaView().setMediaContent(ad.getMediaContent());
        adBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseStatics.onEvent("closeAds");
                // Hides only the ad view itself; the container stays in the layout.
                adBinding.getRoot().setVisibility(View.GONE);
            }
        });
        //replace all sibling views with ads
        if (getAdContainer() != null) {
            getAdContainer().removeAllViews();
            getAdContainer().addView(adBinding.getRoot());
        }
    }

    private void setupSpinner() {
        // Display names in the key order of LanguageConstant.language; spinner positions index
        // into this same list.
        List<String> languageList = Arrays.asList(LanguageConstant.language.keySet().toArray(new String[0]));


        // Initializing an ArrayAdapter
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(
                getContext(), R.layout.list_item_spinner,
                languageList);

        spinner.setAdapter(spinnerArrayAdapter);
        // Maps the saved code to its display name and looks up its row.
        int index = languageList.indexOf(LanguageConstant.getDisplayLanguage(GlobalSettings.getTranslateLanguageCode(getContext())));
        spinner.setSelection(index);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Converts the chosen display name back to a code and retranslates right away.
                translateLanCode = LanguageConstant.getLanguageCode(languageList.get(position));
                translate(editOrigin);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void translate(EditText editText) {
        String sourceString = editText.getText().toString();
        // Empty input returns before any request; otherwise a new MLTranslator is built for each
        // call in offline mode, and a new ExPlayTranslator otherwise.
        if (TextUtils.isEmpty(sourceString)) {
            return;
        }
        (GlobalSettings.isOfflineMode(getContext()) ?
                new MLTranslator(getContext()) :
                new ExPlayTranslator(getContext())).translate(translateLanCode,
                sourceString, new TranslateCallback() {
                    @Override
                    public void onTranslateDone(String result, TranslateType type) {
                        handler.post(() -> {
                            // Newlines are removed outright here, unlike the constructor, which
                            // turns them into spaces: a result with a line break between a and b
                            // shows as ab.
                            String text = result.trim().replaceAll("\n","");
                            textTranslated.setText(text);
                        });
                    }

                    // A failed translation changes nothing, so the previous text stays on screen.
                    @Override
                    public void onTranslateFailed() {

                    }
                });
    }

    private void copy(String content){
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Stored as plain text under the label translate, replacing the current clipboard entry;
        // the toast then confirms the copy.
        ClipData clip = ClipData.newPlainText("translate", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(),R.string.copy_succeed_hint,Toast.LENGTH_SHORT).show();
    }
}
