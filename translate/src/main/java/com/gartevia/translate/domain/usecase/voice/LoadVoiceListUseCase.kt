/*
 * Downloads the voice list JSON through VoiceListApi and parses it with Moshi into Voice objects,
 * using one Moshi instance shared by all calls.
 */
package com.gartevia.translate.domain.usecase.voice

import com.gartevia.translate.data.api.VoiceListApi
import com.gartevia.translate.data.vo.Voice
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

class LoadVoiceListUseCase @Inject constructor(private val voiceListApi: VoiceListApi) {
    /** The voices the server offers; throws when they can't be had. */
    suspend operator fun invoke(): List<Voice> {
        val json = voiceListApi.getVoiceList().string()
        val type = Types.newParameterizedType(List::class.java, Voice::class.java)
        // A JSON null yields an empty list; malformed JSON or a network failure throws instead.
        return moshi.adapter<List<Voice>>(type).fromJson(json) ?: emptyList()
    }

    companion object {
        /**
         * KotlinJsonAdapterFactory maps Voice through reflection, so Voice needs no generated
         * adapter.
         */
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }
}
