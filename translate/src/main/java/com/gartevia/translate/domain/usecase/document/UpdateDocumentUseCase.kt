/*
 * Writes changes to an existing document through DocumentRepository.update, suspending until that
 * call finishes and returning its result.
 */
package com.gartevia.translate.domain.usecase.document

import com.gartevia.translate.data.db.DocumentRepository
import com.gartevia.translate.data.vo.DocumentVO
import javax.inject.Inject

class UpdateDocumentUseCase @Inject constructor(private val documentRepository: DocumentRepository) {
    suspend operator fun invoke(document: DocumentVO) = documentRepository.update(document)
}
