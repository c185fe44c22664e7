/*
 * Tracks ML Kit translation models in two producers: downloaded, seeded from LocalConfig and
 * resynced from RemoteModelManager by init, and downloading, kept only in memory. download strips
 * the region part of the code, adds it to downloading under the instance lock, and on a successful
 * ML Kit task moves it into downloaded and LocalConfig.
 */
package com.gartevia.translate.core.offlinemodels

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.LanguageVO
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * The offline translation models: the codes downloaded (kept in LocalConfig.downloadedModels) and
 * the codes downloading. A model is named by the bare language, so "zh-TW" is stored as "zh".
 */
@Singleton
class OfflineModelManager @Inject constructor(private val localConfig: LocalConfig) {
    private val modelManager by lazy { RemoteModelManager.getInstance() }
    val downloaded = MutableProducer(localConfig.downloadedModels)
    val downloading = MutableProducer(emptyList<String>())

    /**
     * Takes the downloaded list from the model manager.
     */
    fun init() {
        modelManager.getDownloadedModels(TranslateRemoteModel::class.java).addOnSuccessListener { models ->
            val codes = models.map { it.language }
            // The stored list is replaced by whatever the model manager reports; if the task fails
            // the listener never runs and the stored list stays.
            localConfig.downloadedModels = codes
            downloaded.update(codes)
        }
    }

    fun download(languageVO: LanguageVO) {
        val code = languageVO.code.substringBefore("-")
        synchronized(this) {
            // The check and the add share one lock, so two calls for the same code cannot both
            // start a download.
            if (code in downloading.value || code in downloaded.value) return
            downloading.update(downloading.value + code)
        }
        val model = TranslateRemoteModel.Builder(code).build()
        modelManager.download(model, DownloadConditions.Builder().build())
            .addOnCompleteListener { task ->
                synchronized(this) {
                    // Removed on success and on failure alike, so a failed code can be requested
                    // again.
                    downloading.update(downloading.value - code)
                    if (task.isSuccessful) {
                        val codes = downloaded.value + code
                        localConfig.downloadedModels = codes
                        downloaded.update(codes)
                    } else {
                        Timber.e(task.exception)
                    }
                }
            }
    }
}
