/*
 * Lists installed apps from AppManager on the IO dispatcher and maps each entry to a BulletApp
 * built from its label and its activityInfo package name.
 */
package com.gartevia.translate.domain.usecase.appmanager

import com.gartevia.translate.core.appmanager.AppManager
import com.gartevia.translate.data.vo.chat.BulletApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetInstallAppsUseCase @Inject constructor(private val appManager: AppManager) {
    suspend operator fun invoke(): List<BulletApp> = withContext(Dispatchers.IO) {
        appManager.getInstalledApps().map {
            BulletApp(appName = appManager.getLabel(it), packageName = it.activityInfo.packageName)
        }
    }
}
