package com.gartevia.translate.domain.usecase.scanmode

import com.gartevia.translate.data.db.ScanModeRepository
import com.gartevia.translate.data.vo.ScanMode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InsertScanModeUseCase @Inject constructor(private val scanModeRepository: ScanModeRepository) {
    /** Emits once the modes are stored (a mode with a stored id replaces it). */
    operator fun invoke(list: List<ScanMode>): Flow<Unit> = flow {
        // Cold flow: nothing is written until collected; if insert throws, the collector gets the
        // exception and no Unit.
        scanModeRepository.insert(list)
        emit(Unit)
    }
}
