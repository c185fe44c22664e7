/*
 * Voice settings where male must always be passed and speed defaults to 100.
 */
package com.gartevia.translate.data.vo.settings

data class SpeechVoiceOption(
    val male: Boolean,
    val speed: Int? = 100
)
