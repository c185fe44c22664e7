/*
 * Sends text to a JSON translation endpoint over the shared OkHttp client and reports the first
 * translation of the first result through a TranslateCallback. translate builds a one-element
 * request array and posts it asynchronously with the subscription key header. It then parses the
 * reply with Gson on OkHttp's callback thread. Network errors, non-success statuses and empty
 * results go through handleFail, which can hand the same arguments to next(). Because next() here
 * returns null, those failures end in onTranslateFailed plus an ERROR analytics event.
 */
package com.gartevia.onscreentranslator.translator;

import android.content.Context;

import com.google.gson.Gson;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.translator.vo.BingRequest;
import com.gartevia.onscreentranslator.translator.vo.BingResult;
import com.gartevia.onscreentranslator.translator.vo.TranslateType;
import com.gartevia.onscreentranslator.translator.vo.Translation;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BingTranslator extends BubbleTranslator {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static String subscriptionKey = "YOUR_SUBSCRIPTION_KEY";
    private static String endpoint = System.getProperty("gartevia.translate.bing.url", "https://api.cognitive.microsofttranslator.com/");
    /**
     * The target language is appended per call, so translate("de", ...) requests this URL followed
     * by "de".
     */
    String url = endpoint + "/translate?api-version=3.0&to=";

    public BingTranslator(Context context) {
        super(context);
    }

    public BingTranslator(Context context, boolean useBackup) {
        super(context, useBackup);
    }

    @Override
    public void translate(String to, String text, TranslateCallback callback) {
        OkHttpClient client = HttpClient.getInstance().getOkHttpClient();
        String requestUrl = url + to;
        // The endpoint takes a JSON array of request objects, so Gson serializes this one-element
        // array holding the text.
        BingRequest[] requests = new BingRequest[1];
        BingRequest request = new BingRequest();
        request.Text = text;
        requests[0] = request;
        RequestBody body = RequestBody.create(new Gson().toJson(requests)
                , JSON);
        Request httpRequest = new Request.Builder().url(requestUrl).post(body)
                .addHeader("Ocp-Apim-Subscription-Key", subscriptionKey)
                .addHeader("Content-type", "application/json")
                .build();
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFail(to, text, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing here releases the connection, since the body is never read on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    handleFail(to, text, callback);
                    return;
                }
                if (response.body() != null) {
                    String rtnJson = Objects.requireNonNull(response.body()).string();
                    Gson gson = new Gson();
                    BingResult[] results = gson.fromJson(rtnJson, BingResult[].class);
                    // Only the first translation of the first result is used; an empty results
                    // array or an empty translations list counts as a failure.
                    if (results.length > 0) {
                        BingResult firstResult = results[0];
                        if (firstResult.translations.size() > 0) {
                            Translation translation = firstResult.translations.get(0);
                            callback.onTranslateDone(translation.text, TranslateType.BING);
                            FireBaseStatics.onEvent("translateWith", "type", "BING");
                        } else {
                            handleFail(to, text, callback);
                        }
                    } else {
                        handleFail(to, text, callback);
                    }
                }
            }
        });
    }

    /**
     * Falls back only when a next translator exists and useBackup is true; otherwise it reports
     * failure once and logs an ERROR event.
     */
    private void handleFail(String to, String text, TranslateCallback callback) {
        if (next() != null && useBackup) {
            next().translate(to, text, callback);
        } else {
            callback.onTranslateFailed();
            FireBaseStatics.onEvent("translateWith", "type", "ERROR");
        }
    }

    @Override
    BubbleTranslator next() {
        return null;
    }
}
