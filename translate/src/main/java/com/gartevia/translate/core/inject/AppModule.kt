/*
 * Wires the network stack into the singleton component. One disk-cached OkHttpClient is shared by
 * three Retrofit instances, told apart by @Named qualifiers, and each Retrofit creates one API
 * interface. Base URLs are read through System.getProperty when each Retrofit is first built, so a
 * property must be set before that first injection to take effect.
 */
package com.gartevia.translate.core.inject

import android.content.Context
import com.gartevia.translate.data.api.BingTranslateApi
import com.gartevia.translate.data.api.TranslateApi
import com.gartevia.translate.data.api.VoiceListApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The HTTP client and the Retrofit APIs. Each host is read from a system property whose default is
 * the real host, so runs and tests can point it elsewhere.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Keys for the system properties read by the base-URL functions below.
     */
    const val TRANSLATE_URL_PROPERTY = "gartevia.translate.google.url"
    const val BING_TRANSLATE_URL_PROPERTY = "gartevia.translate.bing.url"
    const val VOICE_LIST_URL_PROPERTY = "gartevia.voice.url"

    fun translateBaseUrl(): String =
        System.getProperty(TRANSLATE_URL_PROPERTY, "https://translate.googleapis.com/")

    fun bingTranslateBaseUrl(): String =
        System.getProperty(BING_TRANSLATE_URL_PROPERTY, "https://api.cognitive.microsofttranslator.com/")

    fun voiceListBaseUrl(): String =
        System.getProperty(VOICE_LIST_URL_PROPERTY, "https://speech.platform.bing.com/consumer/speech/synthesize/readaloud/")

    /**
     * Re-exposes the application context as an unqualified Context, so providers here such as
     * provideCache can take it without the qualifier.
     */
    @Provides
    @Singleton
    fun provideContext(@ApplicationContext context: Context): Context = context

    /**
     * Pins the JVM name of this internal function, which Kotlin would otherwise mangle with the
     * module name.
     */
    @Provides
    @Singleton
    @JvmName("provideCache\$app_release")
    internal fun provideCache(context: Context): Cache = Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache): OkHttpClient = OkHttpClient.Builder().cache(cache).build()

    /**
     * Retrofit rejects a base URL that doesn't end in '/'. Each default does end in one, and a
     * property override must too.
     */
    @Provides
    @Singleton
    @Named("translate")
    fun provideRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(translateBaseUrl()).client(client).build()

    @Provides
    @Singleton
    fun provideTranslateApi(@Named("translate") retrofit: Retrofit): TranslateApi = retrofit.create(TranslateApi::class.java)

    @Provides
    @Singleton
    @Named("bing")
    fun provideBingTranslateRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(bingTranslateBaseUrl()).client(client).build()

    @Provides
    @Singleton
    fun provideBingTranslateApi(@Named("bing") retrofit: Retrofit): BingTranslateApi =
        retrofit.create(BingTranslateApi::class.java)

    @Provides
    @Singleton
    @Named("voiceList")
    fun provideVoiceListRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(voiceListBaseUrl()).client(client).build()

    @Provides
    @Singleton
    fun provideVoiceListApi(@Named("voiceList") retrofit: Retrofit): VoiceListApi = retrofit.create(VoiceListApi::class.java)
}
