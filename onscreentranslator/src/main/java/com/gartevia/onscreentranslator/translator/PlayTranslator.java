/*
 * Requests a translation with an HTTP GET to a web translation endpoint and joins the translated
 * segments of the JSON reply into one string. Network failures and unparsable replies go to
 * next(). That returns a BingTranslator when the user has billing and remote config enables it,
 * and an MLTranslator otherwise. If useBackup is false, onTranslateFailed is called instead.
 * Successes are tagged TranslateType.PLAY and logged.
 */
package com.gartevia.onscreentranslator.translator;

import android.content.Context;

import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayTranslator extends BubbleTranslator {

    public PlayTranslator(Context context) {
        super(context);
    }

    public PlayTranslator(Context context, boolean useBackup) {
        super(context, useBackup);
    }

    /**
     * Read once at class load from a system property, with the public endpoint as the default.
     */
    public static final String TRANSLATE_BASE_URL = System.getProperty("gartevia.translate.google.url", "https://translate.google.com/");

    @Override
    public void translate(String to, String text, TranslateCallback callback) {
        OkHttpClient client = HttpClient.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(getTranslateUrl(to, text))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (next() != null  && useBackup) {
                    next().translate(to, text, callback);
                } else {
                    callback.onTranslateFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    try {
                        JSONArray array = new JSONArray(Objects.requireNonNull(response.body()).string());
                        // Element 0 of the reply is the list of segments; for a reply like
                        // [[["Bon","Good"],["jour","day"]]] the loop below yields "Bonjour".
                        JSONArray jsonArray = array.getJSONArray(0);
                        StringBuilder builder = new StringBuilder();
                        // The translation comes back split into segments; join their first fields
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String rtn = jsonArray.getJSONArray(i).getString(0);
                            builder.append(rtn);
                        }
                        callback.onTranslateDone(builder.toString(), TranslateType.PLAY);
                        FireBaseStatics.onEvent("translateWith", "type", "PLAY");
                    } catch (JSONException e) {
                        if (next() != null && useBackup) {
                            next().translate(to, text, callback);
                        } else {
                            callback.onTranslateFailed();
                            FireBaseStatics.onEvent("translateWith", "type", "ERROR");
                        }
                    }
                }
            }
        });
    }

    @Override
    BubbleTranslator next() {
        // Both checks run on every call, so a change in billing state or remote config affects the
        // next fallback.
        if (GlobalSettings.isBilling(context) && RemoteConfig.bingEnable()){
            return new BingTranslator(context);
        }
        return new MLTranslator(context);
    }

    private static String getTranslateUrl(String lang, String query) {
        try {
            // The text is URL-encoded, so "a b" with lang "fr" ends in tl=fr&dt=t&q=a+b; if
            // encoding throws, the raw text is appended instead.
            return TRANSLATE_BASE_URL + "translate_a/single?client=gtx&sl=auto&tl=" + lang + "&dt=t&q=" + URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            return TRANSLATE_BASE_URL + "translate_a/single?client=gtx&sl=auto&tl=" + lang + "&dt=t&q=" + query;
        }
    }
}
