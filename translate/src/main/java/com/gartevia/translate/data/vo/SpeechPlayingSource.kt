/*
 * Tags which text speech playback belongs to; NONE is the value for no source.
 */
package com.gartevia.translate.data.vo

enum class SpeechPlayingSource {
        NONE, ORIGIN, GOOGLE, BING, DEEPL, YANDEX, FULL_SOURCE, FULL_TARGET, PARTIAL_TARGET
}
