package com.gartevia.translate.domain.usecase.appmanager

import android.content.pm.ResolveInfo
import com.gartevia.translate.core.appmanager.AppManager
import javax.inject.Inject

class GetInstallAppsUseCase @Inject constructor(private val appManager: AppManager) {
    operator fun invoke(): List<ResolveInfo> = appManager.getInstalledApps()
}
