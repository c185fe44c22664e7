/*
 * Returns FloatStatusManager's floatStatus Boolean producer directly; it is the read side that
 * sits beside UpdateFloatStatusUseCase.
 */
package com.gartevia.translate.domain.usecase.floatstatus

import com.gartevia.translate.core.floatstatus.FloatStatusManager
import com.gartevia.translate.core.producer.MutableProducer
import javax.inject.Inject

class GetFloatStatusUseCase @Inject constructor(private val floatStatusManager: FloatStatusManager) {
    fun getFloatStatus(): MutableProducer<Boolean> = floatStatusManager.floatStatus
}
