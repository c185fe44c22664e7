/*
 * Stores a DocumentVO via DocumentRepository.insert; callers keep the returned Long to fetch,
 * update or delete that document later by id.
 */
package com.gartevia.translate.domain.usecase.document

import com.gartevia.translate.data.db.DocumentRepository
import com.gartevia.translate.data.vo.DocumentVO
import javax.inject.Inject

class InsertDocumentUseCase @Inject constructor(private val documentRepository: DocumentRepository) {
    /** The new document's id. */
    suspend operator fun invoke(document: DocumentVO): Long = documentRepository.insert(document)
}
