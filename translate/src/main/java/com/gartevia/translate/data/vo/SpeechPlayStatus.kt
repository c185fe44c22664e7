/*
 * Speech playback is in exactly one of three states: idle, loading or playing.
 */
package com.gartevia.translate.data.vo

enum class SpeechPlayStatus {
    IDLE, LOADING, PLAYING
}
