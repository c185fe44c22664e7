/*
 * Provides one process-wide HttpClient, created by the holder class on the first getInstance call.
 * Its OkHttpClient is built lazily with 5-second connect and read timeouts and is then reused by
 * the HTTP translators.
 */
package com.gartevia.onscreentranslator.translator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {

    private OkHttpClient okHttpClient;

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return SingletonHolder.instance;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    private static class SingletonHolder {
        private static HttpClient instance = new HttpClient();
    }
}
