/*
 * Passes an Int type to TranslateTypeManager.update; this class does no range check on the value.
 */
package com.gartevia.translate.domain.usecase.translatetype

import com.gartevia.translate.core.translatetype.TranslateTypeManager
import javax.inject.Inject

class UpdateTranslateTypeUseCase @Inject constructor(private val translateTypeManager: TranslateTypeManager) {
    operator fun invoke(type: Int) = translateTypeManager.update(type)
}
