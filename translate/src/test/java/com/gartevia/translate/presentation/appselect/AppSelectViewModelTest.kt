package com.gartevia.translate.presentation.appselect

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.gartevia.translate.core.appmanager.AppManager
import com.gartevia.translate.data.db.BulletRepository
import com.gartevia.translate.domain.usecase.appmanager.GetInstallAppsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSelectViewModelTest {
    @Test
    fun installedAppsAreListedAndTheActivatedOnesStored() {
        val app = RuntimeEnvironment.getApplication()
        val packageManager = shadowOf(app.packageManager)
        for (pkg in listOf("com.whatsapp", "jp.naver.line.android")) {
            val component = ComponentName(pkg, "$pkg.Main")
            packageManager.addActivityIfNotPresent(component)
            packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val repository = BulletRepository(app)
        val viewModel = AppSelectViewModel(repository, GetInstallAppsUseCase(AppManager(app)))
        viewModel.init()
        viewModel.loadInstalledApps()
        val listed = System.currentTimeMillis() + 5000
        while (viewModel.allAppList.value.isEmpty() && System.currentTimeMillis() < listed) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("com.whatsapp", "jp.naver.line.android"), viewModel.allAppList.value.map { it.packageName })

        viewModel.activateApp(viewModel.allAppList.value.last())
        viewModel.onDone()
        shadowOf(Looper.getMainLooper()).idle()
        val stored = { runBlocking { repository.getAllActivatedSuspend() }.map { it.packageName } }
        val deadline = System.currentTimeMillis() + 5000
        while (stored().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("jp.naver.line.android"), stored())
    }
}
