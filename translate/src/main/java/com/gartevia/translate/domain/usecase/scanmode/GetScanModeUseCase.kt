/*
 * Returns ScanModeRepository.getAll unchanged as a Flow of ScanMode lists; collecting it starts
 * the query, and no sorting or filtering is added here.
 */
package com.gartevia.translate.domain.usecase.scanmode

import com.gartevia.translate.data.db.ScanModeRepository
import com.gartevia.translate.data.vo.ScanMode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetScanModeUseCase @Inject constructor(private val scanModeRepository: ScanModeRepository) {
    /** The user's scan modes, again after each change. */
    operator fun invoke(): Flow<List<ScanMode>> = scanModeRepository.getAll()
}
