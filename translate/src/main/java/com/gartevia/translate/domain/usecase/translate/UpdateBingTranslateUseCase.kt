/*
 * Pushes a new TranslateResult into the Bing result that TranslateManager supplies.
 */
package com.gartevia.translate.domain.usecase.translate

import com.gartevia.translate.core.translate.TranslateManager
import com.gartevia.translate.data.vo.TranslateResult
import javax.inject.Inject

class UpdateBingTranslateUseCase @Inject constructor(private val translateManager: TranslateManager) {

    fun update(translateResult: TranslateResult){
        // Looks up the Bing result on every call, then passes the new value to its update method.
        translateManager.getBingResult().update(translateResult)
    }

}
