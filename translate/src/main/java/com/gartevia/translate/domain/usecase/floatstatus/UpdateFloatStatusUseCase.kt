/*
 * Passes the show flag to FloatStatusManager.updateFloatStatus; readers get the Boolean through
 * GetFloatStatusUseCase.
 */
package com.gartevia.translate.domain.usecase.floatstatus

import com.gartevia.translate.core.floatstatus.FloatStatusManager
import javax.inject.Inject

class UpdateFloatStatusUseCase @Inject constructor(private val floatStatusManager: FloatStatusManager) {
    fun updateFloatStatus(show: Boolean) = floatStatusManager.updateFloatStatus(show)
}
