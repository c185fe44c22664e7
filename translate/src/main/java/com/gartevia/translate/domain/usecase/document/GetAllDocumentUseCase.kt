/*
 * Streams the repository's documents as a Flow of lists; ordering and re-emission come from
 * DocumentRepository.getAll, and nothing is added here.
 */
package com.gartevia.translate.domain.usecase.document

import com.gartevia.translate.data.db.DocumentRepository
import com.gartevia.translate.data.vo.DocumentVO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllDocumentUseCase @Inject constructor(private val documentRepository: DocumentRepository) {
    /** Newest first. */
    operator fun invoke(): Flow<List<DocumentVO>> = documentRepository.getAll()
}
