/*
 * Wraps ScanModeRepository.delete in a cold Flow, so nothing is deleted until the flow is
 * collected.
 */
package com.gartevia.translate.domain.usecase.scanmode

import com.gartevia.translate.data.db.ScanModeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteScanModeUseCase @Inject constructor(private val scanModeRepository: ScanModeRepository) {
    /** Emits once the mode is deleted. */
    operator fun invoke(id: Int): Flow<Unit> = flow {
        scanModeRepository.delete(id)
        // Emitted only after delete returns; if delete throws, the flow fails and no Unit arrives.
        emit(Unit)
    }
}
