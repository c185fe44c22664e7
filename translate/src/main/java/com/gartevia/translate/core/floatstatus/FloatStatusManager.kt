/*
 * Shares one show/hide flag for the floating bubble. It starts false, and updateFloatStatus pushes
 * each new value into the producer.
 */
package com.gartevia.translate.core.floatstatus

import com.gartevia.translate.core.producer.MutableProducer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the floating bubble is showing.
 */
@Singleton
class FloatStatusManager @Inject constructor() {
    val floatStatus = MutableProducer(false)

    fun updateFloatStatus(show: Boolean) {
        floatStatus.update(show)
    }
}
