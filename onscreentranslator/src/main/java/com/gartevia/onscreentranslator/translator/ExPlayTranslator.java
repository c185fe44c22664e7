/*
 * Fetches a translation from a web translation endpoint with an HTTP GET whose query carries the
 * target language, the URL-encoded text and a token from TranslateUtil.calculateToken. It then
 * reads the first element of the JSON array reply. On a network failure or an unparsable body it
 * hands the same arguments to next(), a fresh PlayTranslator that has its own fallbacks. If
 * useBackup is false, onTranslateFailed is called instead. Successful results are tagged
 * TranslateType.EX and logged as an analytics event.
 */
package com.gartevia.onscreentranslator.translator;

import android.content.Context;
import android.util.Log;

import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;
import com.gartevia.onscreentranslator.utils.TranslateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ExPlayTranslator extends BubbleTranslator {

    /**
     * The base URL can be overridden through a system property, which is read once when the class
     * loads.
     */
    public static final String TRANSLATE_BASE_URL = System.getProperty("gartevia.translate.google.url", "https://translate.google.com/");

    private String TAG = "ExPlayTranslator";

    public ExPlayTranslator(Context context) {
        super(context);
    }

    public ExPlayTranslator(Context context, boolean useBackup) {
        super(context, useBackup);
    }

    @Override
    public void translate(String to, String text, TranslateCallback callback) {
        OkHttpClient client = HttpClient.getInstance().getOkHttpClient();
        Request request = new Request.Builder()
                .url(getTranslateUrl(to, text))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (next()!=null && useBackup) {
                    next().translate(to,text,callback);
                }else{
                    callback.onTranslateFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    try {
                        String resString = Objects.requireNonNull(response.body()).string();
                        Log.d(TAG, resString);
                        // A body that is not a JSON array, or an empty array, throws JSONException
                        // and takes the fallback path below.
                        JSONArray jsonArray = new JSONArray(resString);
                        String rtn = jsonArray.getString(0);
                        callback.onTranslateDone(rtn, TranslateType.EX);
                        FireBaseStatics.onEvent("translateWith", "type","EX");
                    } catch (JSONException e) {
                        if (next()!=null && useBackup) {
                            next().translate(to,text,callback);
                        }else{
                            FireBaseStatics.onEvent("translateWith", "type", "ERROR");
                            callback.onTranslateFailed();
                        }
                    }
                }
            }
        });
    }

    @Override
    BubbleTranslator next() {
        // A new PlayTranslator is built on each call with useBackup left at its default of true,
        // so the chain continues past it.
        return new PlayTranslator(context);
    }

    private static String getTranslateUrl(String lang, String query) {
        try {
            // The token is computed from the raw query, not the encoded one; sl=auto leaves
            // source-language detection to the service.
            return TRANSLATE_BASE_URL + "/translate_a/t?client=webapp&sl=auto&tl=" + lang + "&hl=en&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=t&ie=UTF-8&oe=UTF-8&pc=1&otf=1&ssel=0&tsel=0&kc=1&q=" + URLEncoder.encode(query, "UTF-8") + "&tk=" + TranslateUtil.calculateToken(query);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 encoding is unsupported, the text is appended unencoded.
            return TRANSLATE_BASE_URL + "/translate_a/t?client=webapp&sl=auto&tl=" + lang + "&hl=en&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=t&ie=UTF-8&oe=UTF-8&pc=1&otf=1&ssel=0&tsel=0&kc=1&q=" + query + "&tk=" + TranslateUtil.calculateToken(query);
        }
    }
}
