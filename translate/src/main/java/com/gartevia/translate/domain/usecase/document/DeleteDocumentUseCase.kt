/*
 * Deletes a stored document by id through DocumentRepository, suspending until the repository call
 * returns.
 */
package com.gartevia.translate.domain.usecase.document

import com.gartevia.translate.data.db.DocumentRepository
import javax.inject.Inject

class DeleteDocumentUseCase @Inject constructor(private val documentRepository: DocumentRepository) {
    suspend operator fun invoke(id: Long) = documentRepository.delete(id)
}
