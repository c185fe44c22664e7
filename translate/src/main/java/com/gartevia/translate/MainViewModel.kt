package com.gartevia.translate

import android.content.Context
import androidx.lifecycle.ViewModel
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.domain.usecase.floatstatus.UpdateFloatStatusUseCase
import com.gartevia.translate.ext.isServiceRunning
import com.gartevia.translate.service.FloatService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Activity-level state: counts app opens and tells the home page whether the bubble service is
 * already running when the app starts.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val updateFloatStatusUseCase: UpdateFloatStatusUseCase
) : ViewModel() {

    var inited = false
        private set

    fun init(context: Context) {
        if (inited) return
        inited = true
        localConfig.addOpenCount()
        updateFloatStatusUseCase.updateFloatStatus(isServiceRunning(context, FloatService::class.java.name))
    }
}
